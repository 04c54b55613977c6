package com.prinofen.lcomm;

// the GetRefRequest is intended to perform get requests for concrete connection implementations
// collecting all the parameters in a convenient structure
public class GetRefRequest {
  /**
   * Values are set once in the constructor and only read afterwards.
   */
  private String address;
  private short cQty;
  private short idDataType;

  // the requestId is the reference identifier in the target device

  public GetRefRequest(String requestId, short quantity, short dataType) {
    address = requestId;
    cQty = quantity;
    idDataType = dataType;
  }

  public String getAddress() {
    return address;
  }

  public short getQuantity() {
    return cQty;
  }

  public short getDatatype() {
    return idDataType;
  }
}
