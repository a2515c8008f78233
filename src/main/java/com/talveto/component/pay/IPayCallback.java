/*
 * Returns a payment's outcome: a success flag and two message strings.
 */
package com.talveto.component.pay;

public interface IPayCallback {

	public void callback(boolean isSuccess, String msg, String extMsg);
}
