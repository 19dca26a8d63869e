package server;

/** 代替真实后台：一个接口的处理函数，返回整个回复（通常是 StandInServer.ok(...) 的信封，String 则按 HTML 发送） */
public interface Api {
    Object handle(Req r) throws ApiError;
}
