package com.prinofen.lcomm;

import com.prinofen.dt.DT;

// the SetRefRequest is intended to perform set requests for concrete connection implementations
// collecting all the parameters in a convenient structure
// it does not refer to the network system intricacies but to the application level directly
public class SetRefRequest {
  private String address;
  private short cQty;
  private short idDataType;
  private Object values;

  // the requestId is the reference identifier in the target device, in the appropriate address space,
  // and is passed as defined by the application level.

  public SetRefRequest(String requestId, short dataType, Object values) {
    address = requestId;
    idDataType = dataType;
    this.values = values;
    switch (dataType) {
      case DT.BOOL:
        cQty = (short) ((boolean[])values).length;
        break;
      case DT.INT:
      case DT.UINT:
      case DT.DINT:
      case DT.UDINT:
        cQty = (short) ((long[])values).length;
        break;
      case DT.REAL:
        cQty = (short) ((float[])values).length;
        break;
    }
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

  public Object getValues() {
    return values;
  }
}
