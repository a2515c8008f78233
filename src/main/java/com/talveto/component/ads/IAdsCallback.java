/*
 * Carries an ad request's outcome back: a success flag and two message strings.
 */
package com.talveto.component.ads;

public interface IAdsCallback {

	public void callback(boolean isSuccess, String msg, String extMsg);
}
