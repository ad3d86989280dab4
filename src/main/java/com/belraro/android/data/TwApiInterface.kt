/*
 * Declares the app's server operations, and each one returns an RxJava Observable that emits the
 * parsed response or an error. DataModule binds this interface to ApiService, which wraps the
 * Retrofit-built ApiDef. Every call except login, register and resetPassword takes a session id as
 * its first argument.
 */
package com.belraro.android.data

import io.reactivex.Observable
import okhttp3.ResponseBody

interface TwApiInterface {

    fun login(username: String, password: String): Observable<LoginResponse>

    fun register(name: String,
                 email: String,
                 password: String,
                 invoiceNumber: String,
                 invoiceDate: String,
                 customerNumber: String): Observable<CommonResponse>

    fun setPassword(sessionId: String,
                    password: String): Observable<CommonResponse>

    fun resetPassword(email: String): Observable<CommonResponse>

    fun customerInfo(sessionId: String): Observable<CustomerInfoResponse>

    fun changeAddress(sessionId: String,
                      addressId: String,
                      newAddress: String): Observable<ChangeAddressResponse>

    fun categories(sessionId: String): Observable<CategoriesResponse>

    fun eventSave(sessionId: String,
                  customerId: String,
                  categoryId: String,
                  subcategoryId: String,
                  subject: String,
                  description: String,
                  date: String): Observable<EventResponse>

    /**
     * Each order line arrives as an OrderNewItemRequest; addressId and contractId are Int here,
     * while most other calls pass ids as String.
     */
    fun orderNew(sessionId: String,
                 addressId: Int,
                 contractId: Int,
                 items: List<OrderNewItemRequest>): Observable<OrderNewResponse>

    /**
     * addressId is nullable here, unlike the Int addressId of orderNew.
     */
    fun orderHistory(sessionId: String,
                     addressId: Int?): Observable<OrderListResponse>

    fun orderDetail(sessionId: String, documentId: String): Observable<OrderDetailResponse>
    /**
     * The PDF calls return a raw ResponseBody rather than a decoded type, so the caller reads the
     * bytes itself.
     */
    fun orderDetailPDF(sessionId: String, guid: String): Observable<ResponseBody>

    fun invoiceHistory(sessionId: String): Observable<InvoiceListResponse>

    fun invoiceDetail(sessionId: String, documentId: String): Observable<InvoiceDetailResponse>
    fun invoiceDetailPDF(sessionId: String, guid: String): Observable<ResponseBody>

    fun addressItems(sessionId: String, addressId: String): Observable<AddressItemsResponse>

    fun catalog(sessionId: String): Observable<CatalogResponse>
}
