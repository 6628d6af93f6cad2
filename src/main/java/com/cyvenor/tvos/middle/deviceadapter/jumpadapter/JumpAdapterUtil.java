/*
 * Wraps starting an activity and sending a broadcast so that callers get a boolean instead of an
 * exception. Every jump in the adapters here ends in startByIntent.
 */
package com.cyvenor.tvos.middle.deviceadapter.jumpadapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JumpAdapterUtil {
    
    /**
     * Returns true only when startActivity returns without throwing. A null intent yields false
     * without logging. Any exception, including a missing target or a null context, is logged and
     * yields false.
     */
    public static boolean startByIntent(final Context context, final Intent intent){
        boolean result = false;
        if(null != intent){
            Log.i("JumpAdapterUtil", "startByIntent:" + intent.toString());
            try{
                context.startActivity(intent);
                result = true;
            }catch(Exception e){
                Log.e("JumpAdapterUtil", "Exception:" + e.toString());
            }
        }
        return result;
    }
    
    /**
     * True means sendBroadcast returned without throwing, not that any receiver got the intent. A
     * null intent or an exception gives false, as in startByIntent.
     */
    public static boolean sendBrocast(final Context context, final Intent intent){
        boolean result = false;
        if(null != intent){
            Log.i("JumpAdapterUtil", "sendBrocast:" + intent.toString());
            try{
                context.sendBroadcast(intent);
                result = true;
            }catch(Exception e){
                Log.e("JumpAdapterUtil", "Exception:" + e.toString());
            }           
        }
        return result;
    }
}
