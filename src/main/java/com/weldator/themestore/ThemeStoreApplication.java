/*
 * At process start, takes a new i over this application, sets b on what its a() returns, chains
 * that into a g_2 and hands it to f_2.a().a(); cache is a static, process-wide map.
 */
package com.weldator.themestore;

import android.app.Application;

import com.f.a.a.a.b.c;
import com.f.a.b.a.h;
import com.f.a.b.f_2;
import com.f.a.b.g_2;
import com.f.a.b.i;

import java.util.HashMap;
import java.util.Map;

public final class ThemeStoreApplication extends Application {

	@Override
	public final void onCreate() {
		super.onCreate();
		i builder = new i(this).a();
		builder.b = true;
		g_2 config = builder.a(new c()).a(h.b).b();
		f_2.a().a(config);
	}
	
	public static final Map cache = new HashMap();

}
