/*
 * Pays for a product through the Utils SDK using only the product id, and maps the SDK's result
 * flag onto the framework callback.
 */
package com.talveto.component.plugin.liantong;

import android.util.Log;

import com.talveto.component.ComponentManager;
import com.talveto.component.pay.IPayCallback;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.pay.PayInfo;
import com.unicom.dcLoader.Utils;

public class PaySpiLiantongImpl implements IPaySpi {

	@Override
	public void pay(final PayInfo payInfo, final IPayCallback cb) {
		Log.e("VirtualMall3~~~~", payInfo.getProductId());
		
		 Utils.getInstances().pay(ComponentManager.getMainActivity(), payInfo.getProductId(),new Utils.UnipayPayResultListener() {
			 @Override
			 public void PayResult(String code, int resultFlag, int callbackType, String error) {
				 // Flag 1 succeeds with the message "1success". Any other flag fails with the flag
				 // prefixed to the SDK error; for example, flag 2 and error "timeout" give
				 // "2timeout". The third argument is always empty.
				 switch (resultFlag) {
					case 1:
						cb.callback(true,String.format("%d", resultFlag) + "success", "");
						break;
					default:
						cb.callback(false, String.format("%d", resultFlag) + error, "");
						break;
				}
			}
	    });
	}
	
	@Override
	public String getName() {
		return "liantong";
	}
}
