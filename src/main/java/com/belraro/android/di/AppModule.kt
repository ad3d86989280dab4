/*
 * Dagger module holding the Application instance passed in at construction.
 */
package com.belraro.android.di

import android.app.Application
import dagger.Module

@Module
class AppModule(val app: Application)
