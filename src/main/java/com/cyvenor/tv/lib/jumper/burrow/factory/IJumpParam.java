package com.cyvenor.tv.lib.jumper.burrow.factory;

import android.net.Uri;
import android.os.Bundle;

/**
 * Turns a jump uri into the extras of the intent that opens it.
 */
public interface IJumpParam {
    Bundle getBundle(Uri uri);
}
