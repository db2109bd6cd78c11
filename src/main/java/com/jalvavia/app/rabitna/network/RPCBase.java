/*
 * Runs one XML-RPC request off the calling thread and reports the outcome to an RPCListener. A
 * subclass sets mUrl and mRPCListener and queues strings through addValue. build encrypts them
 * with AES256Cipher into mSendObj, send starts a thread, and run calls the server, decrypts the
 * reply and passes it to ParserFactory. Calls must go addValue, build, send in that order.
 * Callbacks run on the worker thread and carry the index taken at construction.
 */
package com.jalvavia.app.rabitna.network;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.AppDefine;
import com.jalvavia.app.rabitna.Logger;

import java.net.URI;
import java.util.ArrayList;

public class RPCBase implements Runnable
{
	/**
	 * Holds the encrypted parameters in addValue order; it stays null when no values were queued,
	 * and run then calls the method with no arguments.
	 */
	protected ArrayList<Object> mSendObj = null;
	protected ArrayList<String> mValues;	
	
	protected String mUrl;
	protected RPCListener mRPCListener;
	protected boolean mIsBuilt = false;
	
	private int mIndex;
	private String mFunc;
	
	protected RPCBase(String func)
	{
		mFunc = func;
		mIndex = AppConfig.getInstance().getRPCIndex();
	}
	
	public int getIndex()
	{
		return mIndex;
	}
	
	/**
	 * Null values are dropped, so every later value moves up one place in the server's parameter
	 * list.
	 */
	protected void addValue(String value)
	{
		if(value != null)
		{
			if(mValues == null) mValues = new ArrayList<String>();
	
			mValues.add(value);
		}
	}
	
	/**
	 * If encryption throws, the loop stops, values encoded so far stay in mSendObj, and the
	 * request is still marked built.
	 */
	public int build()
	{
		if(mValues != null && mValues.size() > 0)
		{
			mSendObj = new ArrayList<Object>();
			
			try
			{
				for (String value : mValues)
				{
					mSendObj.add(AES256Cipher.AES_Encode(value, AES256Cipher.AES_KEY));
				}
			}
			catch (Exception e)
			{
				Logger.e(this, "ERROR on encoded");
				e.printStackTrace();
			}
		}
		
		mIsBuilt = true;
		
		return mIndex;
	}
	
	/**
	 * Without build this fails at once on the caller's thread with RESCODE_ERR_SEND; after build,
	 * each call starts a new thread and a new request.
	 */
	public void send()
	{
		if(mIsBuilt)
		{
			new Thread(this).start();
		}
		else if(mRPCListener != null)
		{
			mRPCListener.onFailed(mIndex, RPCDefine.RESCODE_ERR_SEND,  "Build first");
		}
	}
	
	@Override
	public void run()
	{
		URI uri = URI.create(mUrl);
		Logger.i(this, "Try URL : "+mUrl);
        XMLRPCClient client = new XMLRPCClient(uri);
        
        try 
        {
        	Object resData = null;
        	if (mSendObj == null)
        	{
        		resData =  client.call(mFunc);
			}
        	else
        	{
        		resData =  client.callEx(mFunc, mSendObj.toArray());
			}
        	
        	String resStr = AES256Cipher.AES_Decode((String)resData, AES256Cipher.AES_KEY);
        	
        	if(AppDefine.SHOW_NETWORK_RAW_DATA) Logger.d(this, "RAW : "+resStr);
        	
        	if(mRPCListener != null)
        	{
        		RPCParser parser = ParserFactory.getParser(mFunc, resStr);
        		// Only resCode and resMessage are set at this point; the parser's own fields stay
        		// empty until parsing() is called.
        		if(parser.resCode == RPCDefine.RESCODE_SUCCESS)
        		{
        			mRPCListener.onResponse(mIndex, parser);
        		}
        		else
				{
        			mRPCListener.onFailed(mIndex, parser.resCode, parser.resMessage);
				}
        	}
		} 
        catch (XMLRPCException e)
        {
			String msg = e.getMessage();
			Logger.e(this, "XMLRPCException getMessage : "+e.getMessage());
			if(mRPCListener != null)
			{
				// A message containing 404 maps to RESCODE_ERR_CONNECT, whose value is also 404;
				// any other message maps to RESCODE_ERR_NETWORK.
				if(msg.contains("404"))
				{
        			Logger.e(this, "connect error");
					mRPCListener.onFailed(mIndex, RPCDefine.RESCODE_ERR_CONNECT, e.getMessage());
				}
				else
				{
					Logger.e(this, "Net Error");
					mRPCListener.onFailed(mIndex, RPCDefine.RESCODE_ERR_NETWORK, e.getMessage());
				}
			}
		}
        catch(Exception e)
		{
			if(mRPCListener != null)
			{
				Logger.e(this, "Parser Error : "+e.getMessage());
				mRPCListener.onFailed(mIndex, RPCDefine.RESCODE_ERR_PARSING, e.getMessage());
			}
		}
	}
}
