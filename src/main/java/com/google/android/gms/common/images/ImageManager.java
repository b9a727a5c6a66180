/*
 * Declares a final class that only holds state: two static fields shared by every instance and
 * seven per-instance fields, with no methods.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.re;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    static final Object a = new Object();
    static HashSet b = new HashSet();
    Context c;
    Handler d;
    ExecutorService e;
    b f;
    re g;
    Map h;
    Map i;
    Map j;
}
