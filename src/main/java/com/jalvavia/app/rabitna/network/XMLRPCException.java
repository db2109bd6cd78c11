package com.jalvavia.app.rabitna.network;

/**
 * A failed XML-RPC call: the network, an HTTP status (its code is in the message) or a fault.
 */
public class XMLRPCException extends Exception
{
	public XMLRPCException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
