/*
 * Lets an implementing type supply an Object value through getSerializable.
 */
package com.jalvavia.app.rabitna.network;

public interface XMLRPCSerializable {
	public Object getSerializable();
}
