/*
 * Provides the API layer: Retrofit generates ApiDef, and ApiService wraps it behind
 * TwApiInterface, with both kept as single instances.
 */
package com.belraro.android.di

import com.belraro.android.data.ApiDef
import com.belraro.android.data.ApiService
import com.belraro.android.data.TwApiInterface
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class DataModule {

    @Provides
    @Singleton
    fun provideTWApi(retrofit: Retrofit): ApiDef {
        // Retrofit builds ApiDef's implementation at runtime from its annotated methods.
        return retrofit.create(ApiDef::class.java)
    }

    @Provides
    @Singleton
    fun provideApi(apiDef: ApiDef): TwApiInterface {

        return ApiService(apiDef)
    }


}
