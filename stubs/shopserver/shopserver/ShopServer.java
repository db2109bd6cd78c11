/*
 * Every HTTP request on either path runs through Apache XML-RPC's stream server. Its handler
 * mapping rejects getKey on the API path and every other name on the key path. call() decrypts
 * each argument and runs dispatch() under the object's lock. It adds res_code 200 and res_msg
 * success when a handler set neither, and encrypts the reply. Redeemed code@seq pairs and
 * attendance rows are loaded from the seed and then grow in memory, and stamp totals are rewritten
 * inside the seed object itself. attendedDays, calls and stampTotal read that state under the same
 * lock.
 */
package shopserver;

import com.jalvavia.app.rabitna.network.AES256Cipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcHandler;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.common.ServerStreamConnection;
import org.apache.xmlrpc.common.XmlRpcHttpRequestConfigImpl;
import org.apache.xmlrpc.server.XmlRpcNoSuchHandlerException;
import org.apache.xmlrpc.server.XmlRpcStreamServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * STAND-IN for the shop's XML-RPC server ("xmlrpcServer.php"), which can't be had: a small
 * working replacement written from the app's RPC_* and Res_* classes. It serves getKey at
 * /webmaster/api/xmlrpcServer.php and the other calls at /api/xmlrpcServer.php on this machine,
 * over the seed data of a JSON file (stubs/shopserver/seed.json unless a run gives another),
 * kept in memory. Arguments arrive and replies leave AES-encoded as AES256Cipher does it; a reply
 * is JSON with res_code (200 on success) and res_msg. XML-RPC itself is Apache XML-RPC's.
 */
public class ShopServer
{
	public static final String DEFAULT_SEED = "stubs/shopserver/seed.json";
	static final int OK = 200, ERR_ARGS = -101, ERR_LOGIN = -107, ERR_NODATA = -108;

	private final JSONObject mSeed;
	private final Set<String> mRedeemed = new HashSet<String>();      // "code@seq"
	private final List<String[]> mAttendance = new ArrayList<String[]>(); // child, class, yyyy-MM-dd
	private final HttpServer mHttp;
	private final XmlRpcStreamServer mKeyServer = newServer(true), mApiServer = newServer(false);
	private final List<String> mCalls = new ArrayList<String>();

	public static ShopServer start(String seedFile) throws Exception
	{
		return new ShopServer(new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)));
	}

	private ShopServer(JSONObject seed) throws Exception
	{
		mSeed = seed;
		JSONArray redeemed = seed.getJSONArray("redeemed");
		for(int i = 0; i < redeemed.length(); i++)
			mRedeemed.add(redeemed.getJSONObject(i).getString("code") + "@" + redeemed.getJSONObject(i).getInt("seq"));
		JSONArray att = seed.getJSONArray("attendance");
		for(int i = 0; i < att.length(); i++)
		{
			JSONObject a = att.getJSONObject(i);
			Calendar day = Calendar.getInstance();
			day.add(Calendar.DATE, -a.getInt("days_ago"));
			mAttendance.add(new String[] { a.getString("child_id"), a.getString("class_id"), date(day) });
		}

		mHttp = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		mHttp.createContext("/webmaster/api/xmlrpcServer.php", ex -> serve(ex, mKeyServer));
		mHttp.createContext("/api/xmlrpcServer.php", ex -> serve(ex, mApiServer));
		mHttp.start();
	}

	public String getDomain()
	{
		return "localhost:" + mHttp.getAddress().getPort();
	}

	public String getKeyUrl()
	{
		return "http://" + getDomain() + "/webmaster/api/xmlrpcServer.php";
	}

	public void stop()
	{
		mHttp.stop(0);
	}

	private static String date(Calendar c)
	{
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
	}

	// ---------------------------------------------------------------- XML-RPC over HTTP

	/** The XML-RPC server of one path: getKey alone, or every call but getKey. */
	private XmlRpcStreamServer newServer(final boolean keyPath)
	{
		XmlRpcStreamServer server = new XmlRpcStreamServer() {};
		server.setHandlerMapping(name -> {
			if(keyPath != name.equals("getKey")) throw new XmlRpcNoSuchHandlerException("No such method: " + name);
			return (XmlRpcHandler) request -> call(name, request);
		});
		return server;
	}

	private void serve(final HttpExchange ex, XmlRpcStreamServer server) throws IOException
	{
		XmlRpcHttpRequestConfigImpl config = new XmlRpcHttpRequestConfigImpl();
		config.setEncoding("UTF-8");
		try
		{
			server.execute(config, new ServerStreamConnection() {
				public InputStream newInputStream() { return ex.getRequestBody(); }
				public OutputStream newOutputStream() throws IOException {
					ex.getResponseHeaders().set("Content-Type", "text/xml");
					ex.sendResponseHeaders(200, 0);
					return ex.getResponseBody();
				}
				public void close() { ex.close(); }
			});
		}
		catch(XmlRpcException e)
		{
			ex.sendResponseHeaders(500, -1);
			ex.close();
		}
	}

	private Object call(String method, XmlRpcRequest request) throws XmlRpcException
	{
		try
		{
			String[] args = new String[request.getParameterCount()];
			for(int i = 0; i < args.length; i++)
				args[i] = AES256Cipher.AES_Decode((String) request.getParameter(i), AES256Cipher.AES_KEY);

			JSONObject reply;
			synchronized(this)
			{
				mCalls.add(method);
				reply = dispatch(method, args);
			}
			if(!reply.has("res_code")) reply.put("res_code", OK).put("res_msg", "success");
			return AES256Cipher.AES_Encode(reply.toString(), AES256Cipher.AES_KEY);
		}
		catch(Exception e)
		{
			throw new XmlRpcException(method + ": " + e, e);
		}
	}

	private static JSONObject error(int code, String msg) throws Exception
	{
		return new JSONObject().put("res_code", code).put("res_msg", msg);
	}

	private JSONObject dispatch(String m, String[] a) throws Exception
	{
		switch(m)
		{
		case "getKey": return getKey(a);
		case "userCheck": return userCheck(a);
		case "couponList": return couponList(a);
		case "redeemCoupon": return redeemCoupon(a);
		case "checkStamp": return checkStamp(a);
		case "adjustStamp": return adjustStamp(a);
		case "requestAttendance": return requestAttendance(a);
		case "processAttendance": return processAttendance(a);
		case "getAttendance": return getAttendance(a);
		}
		throw new XmlRpcNoSuchHandlerException("No such method: " + m);
	}

	// ---------------------------------------------------------------- the calls

	private JSONObject getKey(String[] a) throws Exception
	{
		JSONObject app = a.length == 1 ? mSeed.getJSONObject("apps").optJSONObject(a[0]) : null;
		if(app == null) return error(ERR_ARGS, "unknown app");
		return new JSONObject(app.toString()).put("domain", getDomain());
	}

	private JSONObject user(String key, String value) throws Exception
	{
		JSONArray users = mSeed.getJSONArray("users");
		for(int i = 0; i < users.length(); i++)
			if(users.getJSONObject(i).get(key).toString().equals(value)) return users.getJSONObject(i);
		return null;
	}

	/** id, password, device id, device type */
	private JSONObject userCheck(String[] a) throws Exception
	{
		if(a.length != 4) return error(ERR_ARGS, "id, password, device id and type needed");
		JSONObject u = user("id", a[0]);
		if(u == null || !u.getString("password").equals(a[1])) return error(ERR_LOGIN, "wrong id or password");
		return new JSONObject().put("id", u.getString("id")).put("level", u.getInt("level"))
				.put("username", u.getString("username")).put("seq", u.getInt("seq"));
	}

	private static long seconds(String day) throws Exception
	{
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime() / 1000L;
	}

	private boolean expired(JSONObject c) throws Exception
	{
		return System.currentTimeMillis() / 1000L > seconds(c.getString("expire")) + 86400;
	}

	/** [user id]: the coupons this user (or anybody, without one) may see */
	private JSONObject couponList(String[] a) throws Exception
	{
		JSONObject u = a.length > 0 ? user("id", a[0]) : null;
		if(a.length > 0 && u == null) return error(ERR_ARGS, "unknown user");
		JSONArray out = new JSONArray();
		JSONArray coupons = mSeed.getJSONArray("coupons");
		for(int i = 0; i < coupons.length(); i++)
		{
			JSONObject c = coupons.getJSONObject(i);
			int restrict = c.getInt("restrict");
			if(u == null ? restrict != 0 : restrict == 2 && !u.getString("id").equals(c.optString("owner"))) continue;
			boolean used = u != null && mRedeemed.contains(c.getString("code") + "@" + u.getInt("seq"));
			out.put(new JSONObject().put("theme", c.getInt("theme")).put("code", c.getString("code"))
					.put("amount", c.getInt("amount")).put("type", c.getString("type"))
					.put("title", c.getString("title")).put("description", c.getString("description"))
					.put("start", seconds(c.getString("start"))).put("expire", seconds(c.getString("expire")))
					.put("restrict", restrict).put("status", used || expired(c) ? 1 : 0));
		}
		return new JSONObject().put("coupons", out);
	}

	/** code, member seq: result 0 redeemed now, 1 already used, 2 expired, 3 no such coupon */
	private JSONObject redeemCoupon(String[] a) throws Exception
	{
		if(a.length != 2) return error(ERR_ARGS, "code and member needed");
		JSONArray coupons = mSeed.getJSONArray("coupons");
		int result = 3;
		for(int i = 0; i < coupons.length(); i++)
		{
			JSONObject c = coupons.getJSONObject(i);
			if(!c.getString("code").equals(a[0])) continue;
			if(expired(c)) result = 2;
			else if(!mRedeemed.add(a[0] + "@" + a[1])) result = 1;
			else result = 0;
		}
		return new JSONObject().put("result", result);
	}

	/** member seq, user id, shop */
	private JSONObject checkStamp(String[] a) throws Exception
	{
		if(a.length != 3 || !a[2].equals(mSeed.getString("shop"))) return error(ERR_ARGS, "member, user and this shop needed");
		return new JSONObject().put("result", 1).put("total", mSeed.getJSONObject("stamps").optInt(a[0], 0));
	}

	/** member seq, user id, change, shop: result 1 applied, 0 refused */
	private JSONObject adjustStamp(String[] a) throws Exception
	{
		if(a.length != 4 || !a[3].equals(mSeed.getString("shop"))) return error(ERR_ARGS, "member, user, change and this shop needed");
		JSONObject stamps = mSeed.getJSONObject("stamps");
		int total = stamps.optInt(a[0], 0) + Integer.parseInt(a[2]);
		if(total < 0) return new JSONObject().put("result", 0);
		stamps.put(a[0], total);
		return new JSONObject().put("result", 1);
	}

	private JSONObject parent(String key, String value) throws Exception
	{
		JSONArray parents = mSeed.getJSONArray("parents");
		for(int i = 0; i < parents.length(); i++)
			if(parents.getJSONObject(i).getString(key).equals(value)) return parents.getJSONObject(i);
		return null;
	}

	private JSONObject child(String childId) throws Exception
	{
		JSONArray parents = mSeed.getJSONArray("parents");
		for(int i = 0; i < parents.length(); i++)
		{
			JSONArray children = parents.getJSONObject(i).getJSONArray("children");
			for(int j = 0; j < children.length(); j++)
				if(children.getJSONObject(j).getString("child_id").equals(childId)) return children.getJSONObject(j);
		}
		return null;
	}

	private static boolean hasClass(JSONObject child, String classId) throws Exception
	{
		JSONArray classes = child.getJSONArray("classes");
		for(int i = 0; i < classes.length(); i++)
			if(classes.getJSONObject(i).getString("id").equals(classId)) return true;
		return false;
	}

	/** site, phone ("ATTENDANCE") or parent's user id ("ALL"), mode */
	private JSONObject requestAttendance(String[] a) throws Exception
	{
		if(a.length != 3) return error(ERR_ARGS, "site, parent and mode needed");
		JSONObject p = parent(a[2].equals("ATTENDANCE") ? "phone" : "user_id", a[1]);
		if(p == null) return error(ERR_NODATA, "no children");
		JSONArray out = new JSONArray();
		JSONArray children = p.getJSONArray("children");
		for(int i = 0; i < children.length(); i++)
		{
			JSONObject c = children.getJSONObject(i);
			JSONArray pd = new JSONArray();
			JSONArray classes = c.getJSONArray("classes");
			for(int j = 0; j < classes.length(); j++)
				pd.put(classes.getJSONObject(j).getString("id") + "|*|" + classes.getJSONObject(j).getString("name"));
			out.put(new JSONObject().put("child_id", c.getString("child_id")).put("child_nm", c.getString("child_nm")).put("pd_info", pd));
		}
		return new JSONObject().put("result", out);
	}

	/** site, phone, child id, class id: today's attendance */
	private JSONObject processAttendance(String[] a) throws Exception
	{
		if(a.length != 4) return error(ERR_ARGS, "site, phone, child and class needed");
		JSONObject c = child(a[2]);
		if(c == null || !hasClass(c, a[3])) return error(ERR_ARGS, "unknown child or class");
		mAttendance.add(new String[] { a[2], a[3], date(Calendar.getInstance()) });
		return new JSONObject();
	}

	/** site, user id, child id, class id, year, "MM": the days attended that month */
	private JSONObject getAttendance(String[] a) throws Exception
	{
		if(a.length != 6) return error(ERR_ARGS, "site, user, child, class, year and month needed");
		Set<String> days = attendedDays(a[2], a[3], a[4] + "-" + a[5]);
		if(days.isEmpty()) return error(ERR_NODATA, "no attendance");
		return new JSONObject().put("result", new JSONArray(days));
	}

	/** The two-digit days of month "yyyy-MM" on which the child attended the class. */
	public synchronized Set<String> attendedDays(String childId, String classId, String month)
	{
		Set<String> days = new TreeSet<String>();
		for(String[] r : mAttendance)
			if(r[0].equals(childId) && r[1].equals(classId) && r[2].startsWith(month + "-")) days.add(r[2].substring(8));
		return days;
	}

	/** How many times the method was called. */
	public synchronized int calls(String method)
	{
		int n = 0;
		for(String m : mCalls) if(m.equals(method)) n++;
		return n;
	}

	public synchronized int stampTotal(int memberSeq) throws Exception
	{
		return mSeed.getJSONObject("stamps").optInt("" + memberSeq, 0);
	}
}
