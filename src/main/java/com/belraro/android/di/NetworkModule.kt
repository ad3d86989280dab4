package com.belraro.android.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule {

    companion object {
        /**
         * The shipped default; the system property belraro.baseUrl replaces it when set. Retrofit's
         * baseUrl rejects a URL whose path does not end with a slash.
         */
        private const val baseURL = "https://api.example/"
    }

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {

        val logging = HttpLoggingInterceptor()
        // Request bodies carry passwords and session ids, so they are not logged
        logging.level = HttpLoggingInterceptor.Level.NONE

        // The same 30-second limit applies to connecting, to each write, and to each wait for read
        // data.
        val client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

        val retrofit = Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .baseUrl(System.getProperty("belraro.baseUrl") ?: baseURL)
                .build()

        return retrofit
    }

}
