package server;

/** 代替真实后台：接口失败，变成 {"code":code,"msg":msg,"data":null}（HTTP 仍是 200） */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
