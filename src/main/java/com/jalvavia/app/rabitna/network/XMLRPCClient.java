/*
 * Each call builds a fresh Apache XML-RPC client for the stored URI and runs one method. Transport
 * failures, faults and bad URLs come out as XMLRPCException.
 */
package com.jalvavia.app.rabitna.network;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.apache.xmlrpc.client.XmlRpcHttpTransportException;

import java.net.MalformedURLException;
import java.net.URI;

/**
 * XML-RPC client of the shop server; the protocol work is Apache XML-RPC's.
 */
public class XMLRPCClient
{
	private URI mUri;

	public XMLRPCClient(URI uri)
	{
		mUri = uri;
	}

	public Object call(String method) throws XMLRPCException
	{
		// A call with no arguments sends an empty parameter array.
		return callEx(method, new Object[0]);
	}

	public Object callEx(String method, Object[] params) throws XMLRPCException
	{
		try
		{
			// A new config and client are made for each call, so calls share nothing but the URI.
			XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
			config.setServerURL(mUri.toURL());
			XmlRpcClient client = new XmlRpcClient();
			client.setConfig(config);
			return client.execute(method, params);
		}
		catch(XmlRpcHttpTransportException e)
		{
			// Keeps the HTTP status code and message in the text. This catch must come before the
			// XmlRpcException catch because it names a subclass.
			throw new XMLRPCException("HTTP status code " + e.getStatusCode() + " : " + e.getStatusMessage(), e);
		}
		catch(XmlRpcException | MalformedURLException | IllegalArgumentException e)
		{
			// toURL throws for a URI that is not absolute. String.valueOf turns a null message
			// into "null".
			throw new XMLRPCException(String.valueOf(e.getMessage()), e);
		}
	}
}
