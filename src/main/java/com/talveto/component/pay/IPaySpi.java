/*
 * A payment channel that takes an order with its callback and names itself.
 */
package com.talveto.component.pay;

public interface IPaySpi {

	public void pay(PayInfo payInfo, IPayCallback cb);

	public String getName();
}
