/*
 * Builds the Dagger component once at process start, then installs a ViewPump interceptor so
 * Calligraphy gives inflated views a default Raleway font.
 */
package com.belraro.android

import android.app.Application

import com.belraro.android.di.AppComponent
import com.belraro.android.di.AppModule
import com.belraro.android.di.DaggerAppComponent

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class App: Application() {
	
	override fun onCreate() {
		super.onCreate()
		
		appComponent = DaggerAppComponent.builder()
			.appModule(AppModule(this))
			.build()
		
		ViewPump.init(ViewPump.builder()
			.addInterceptor(CalligraphyInterceptor(
				CalligraphyConfig.Builder()
					.setDefaultFontPath("fonts/Raleway-Regular.ttf")
					.build())
			)
			.build())
	}
	
	companion object {
		/**
		 * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
		 */
		lateinit var appComponent: AppComponent
	}
	
}
