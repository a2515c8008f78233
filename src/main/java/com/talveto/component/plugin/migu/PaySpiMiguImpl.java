/*
 * Bills a product through GameInterface.doBilling and turns its result code into the framework
 * callback, passing the billing index through as the third argument.
 */
package com.talveto.component.plugin.migu;

import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.talveto.component.ComponentManager;
import com.talveto.component.pay.IPayCallback;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.pay.PayInfo;

public class PaySpiMiguImpl implements IPaySpi {

	@Override
	public void pay(PayInfo payInfo, final IPayCallback cb) {
		GameInterface.doBilling(ComponentManager.getMainActivity(), true, true, payInfo.getProductId(), "", new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {  
		    Log.d("migu pay result", String.valueOf(resultCode));
		    // Code 1 reports success, and codes 2 and 3 report failure. Code 4 and any other code
		    // make no callback, so the caller hears nothing for them.
		    switch (resultCode) {    
		        case 1:        //购买道具成功！    
		            cb.callback(true, "success", billingIndex);
		            break;    
		        case 2: 
		        case 3:        //购买道具失败    
		            cb.callback(false, "failed", billingIndex);
		            break;    
		        case 4:
		    		break;    
		    }
		  }
		});
	}
	
	@Override
	public String getName() {
		return "migu";
	}
}
