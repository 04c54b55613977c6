package com.prinofen.lcomm;

import com.prinofen.dt.DT;

// the GetRefResponse is intended to carry the response for get requests for concrete connection
// implementations
public class GetRefResponse {
    private int idError;
    private short idDataType;
    private Object values;

    // the values array is allocated at construction time according to quantity and data type
    public GetRefResponse(short quantity, short dataType) {
        this.quantity = quantity;
        idDataType = dataType;
        if (quantity >= 0) {
            switch (dataType) {
                case DT.REAL:
                    values = new float[quantity];
                    break;
                case DT.BOOL:
                    values = new boolean[quantity];
                    break;
                case DT.UINT:
                case DT.INT:
                case DT.DINT:
                case DT.UDINT:
                    values = new long[quantity];
                    break;
            }
        }
    }

    public Object getValues() {
        return values;
    }

    private short quantity;

    public short getQuantity() {
        return quantity;
    }

    public short getDatatype() {
        return idDataType;
    }

    public int getErrorCode() {
        return idError;
    }

  public void setErrorCode(int errCode) {
        idError = errCode;
  }
}
