/*
 * Holds the constants shared by the RPC layer: server address, the JSON keys of the reply
 * envelope, result codes and the XML-RPC method names.
 */
package com.jalvavia.app.rabitna.network;

public class RPCDefine
{
	public static String DEVICE_TYPE = "android";
	public static String KEY_URL = "https://rpc-host.example/webmaster/api/xmlrpcServer.php";
	public static final int RPC_SUCCESS = 1;
	public static final int RPC_FAIL = 0;
	public static String TOKEN_STRING = "[TOKEN]";
	
	/**
	 * RPCParser reads these keys from every decrypted reply to fill resCode and resMessage.
	 */
	public static final String RESCODE = "res_code";
	public static final String RESMSG = "res_msg";
	
	/**
	 * 200 is the only success code; local failures use negative codes, except RESCODE_ERR_CONNECT,
	 * which matches the 404 that RPCBase looks for in error messages.
	 */
	public static final int RESCODE_SUCCESS = 200;
	public static final int RESCODE_ERR_DECODE = -104;
	public static final int RESCODE_ERR_PARSING = -103;
	public static final int RESCODE_ERR_NETWORK = -102;
	public static int RESCODE_ERR_INVAL_ARGS = -101;	
	public static final int RESCODE_ERR_SEND = -100;
	public static final int RESCODE_ERR_DB = -105;
	public static final int RESCODE_ERR_SYSTEM = -106;
	public static final int RESCODE_ERR_LOGIN = -107;
	public static final int RESCODE_ERR_NODATA = -108;
	public static final int RESCODE_ERR_CONNECT = 404;
	
	public static final int RESCODE_ERR_ETC = -111;
	
	/**
	 * Sent as the XML-RPC method name and also matched by ParserFactory, so each must name a
	 * method the server exposes.
	 */
	public static String FUNC_GETKEY = "getKey";
	public static String FUNC_USERCHECK = "userCheck";
	public static String FUNC_COUPONLIST = "couponList";
	public static String FUNC_REDEEMCOUPON = "redeemCoupon";
	public static String FUNC_CHECKSTAMP = "checkStamp";
	public static String FUNC_ADJUSTSTAMP = "adjustStamp";
	public static String FUNC_REQUESTATTENDANCE = "requestAttendance";
	public static String FUNC_PROCESSATTENDANCE = "processAttendance";
	public static String FUNC_GETATTENDANCE = "getAttendance";
	
	public static String SVRCMD_LOGIN = "login://";
	public static String SVRCMD_LOGOUT = "logout://";
}
