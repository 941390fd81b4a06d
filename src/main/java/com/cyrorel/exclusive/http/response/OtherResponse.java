package com.cyrorel.exclusive.http.response;

/**
 * The envelope when data is not read: Gson skips data, whatever JSON it holds.
 */
public class OtherResponse {
    public String status;
    public String info;

    public BaseResponse<Void> toBaseResponse() {
        BaseResponse<Void> response = new BaseResponse<>();
        response.status = status;
        response.info = info;
        return response;
    }
}
