/*
 * Declares the backend's HTTP endpoints for Retrofit, and each one returns an RxJava Observable,
 * so its request runs only when subscribed. Every method sends a constant "type: json" header, and
 * most POST a JSON body that ApiService builds and get back a Moshi-decoded reply. Login, register
 * and resetPassword carry no session, while the rest take the SessionId header, so a caller needs
 * a session id before using them. The two PDF methods use GET and hand back the raw ResponseBody
 * for the caller to read.
 */
package com.belraro.android.data

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiDef {
	
	/**
	 * The only call here that returns LoginResponse; the other calls without a session, register
	 * and resetPassword, return CommonResponse.
	 */
	@Headers("type: json")
	@POST("/db/login")
	fun login(@Body loginRequest: LoginRequest)
		: Observable<LoginResponse>
	
	@Headers("type: json")
	@POST("/db/commerceRegisterUser")
	fun register(@Body registerRequest: RegisterRequest)
		: Observable<CommonResponse>
	
	@Headers("type: json")
	@POST("/db/commerceCustomerInfo")
	fun customerInfo(@Header("SessionId") sessionId: String)
		: Observable<CustomerInfoResponse>
	
	@Headers("type: json")
	@POST("/db/commerceSetPassword")
	fun setPassword(@Header("SessionId") sessionId: String, @Body setPasswordRequest: SetPasswordRequest)
		: Observable<CommonResponse>
	
	@Headers("type: json")
	@POST("/db/commerceResetPassword")
	fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest)
		: Observable<CommonResponse>
	
	@Headers("type: json")
	@POST("/db/commerceChangeAddress")
	fun changeAddress(@Header("SessionId") sessionId: String, @Body changeAddressRequest: ChangeAddressRequest)
		: Observable<ChangeAddressResponse>
	
	@Headers("type: json")
	@POST("/db/commerceOrderSave")
	fun orderNew(@Header("SessionId") sessionId: String, @Body orderNewRequest: OrderNewRequest)
		: Observable<OrderNewResponse>
	
	@Headers("type: json")
	@POST("/db/commerceOrdersList")
	fun orderHistory(@Header("SessionId") sessionId: String, @Body orderListRequest: OrderListRequest)
		: Observable<OrderListResponse>
	
	@Headers("type: json")
	@POST("/db/commerceOrderGet")
	fun orderDetail(@Header("SessionId") sessionId: String, @Body orderDetailRequest: OrderDetailRequest)
		: Observable<OrderDetailResponse>
	
	@Headers("type: json")
	@GET("/pdf/delivery/{guid}")
	fun orderDetailPDF(@Header("SessionId") sessionId: String, @Path("guid") guid: String)
		: Observable<ResponseBody>
	
	@Headers("type: json")
	@POST("/db/commerceInvoicesList")
	fun invoiceHistory(@Header("SessionId") sessionId: String, @Body invoiceListRequest: InvoiceListRequest)
		: Observable<InvoiceListResponse>
	
	@Headers("type: json")
	@POST("/db/commerceInvoiceGet")
	fun invoiceDetail(@Header("SessionId") sessionId: String, @Body invoiceDetailRequest: InvoiceDetailRequest)
		: Observable<InvoiceDetailResponse>
	
	@Headers("type: json")
	@GET("/pdf/invoice/{guid}")
	fun invoiceDetailPDF(@Header("SessionId") sessionId: String, @Path("guid") guid: String)
		: Observable<ResponseBody>
	
	/**
	 * Categories and catalog POST with only the session header and no body.
	 */
	@Headers("type: json")
	@POST("/db/commerceCategories")
	fun categories(@Header("SessionId") sessionId: String)
		: Observable<CategoriesResponse>
	
	@Headers("type: json")
	@POST("/db/commerceCatalog")
	fun catalog(@Header("SessionId") sessionId: String)
		: Observable<CatalogResponse>
	
	@Headers("type: json")
	@POST("/db/commerceAddressItems")
	fun addressItems(@Header("SessionId") sessionId: String, @Body addressItemsRequest: AddressItemsRequest)
		: Observable<AddressItemsResponse>
	
	/**
	 * The request body reuses the EventResponse type, the same type as the reply.
	 */
	@Headers("type: json")
	@POST("/db/commerceEventSave")
	fun eventSave(@Header("SessionId") sessionId: String, @Body eventResponse: EventResponse)
		: Observable<EventResponse>
	
}
