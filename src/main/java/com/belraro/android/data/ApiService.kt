/*
 * Adapts TwApiInterface calls to ApiDef by packing plain arguments into request objects and
 * forwarding them, adding fixed values where the request types need them. It holds no state
 * besides the injected ApiDef, so calls are independent and can be made in any order. Each method
 * returns ApiDef's Observable untouched, which leaves threading, retries and error handling to
 * whoever subscribes.
 */
package com.belraro.android.data

import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.ResponseBody

class ApiService @Inject constructor(private val apiDef: ApiDef): TwApiInterface {
	
	override fun login(email: String, password: String): Observable<LoginResponse> {
		// Appends a constant application id string as the request's third field.
		return apiDef.login(LoginRequest(email, password, "YOUR_APP_ID"))
	}
	
	override fun register(name: String, email: String, password: String, invoiceNumber: String,
						  invoiceDate: String, customerNumber: String): Observable<CommonResponse> {
		return apiDef.register(RegisterRequest(name, email, password, invoiceNumber, invoiceDate, customerNumber))
	}
	
	override fun customerInfo(sessionId: String): Observable<CustomerInfoResponse> {
		return apiDef.customerInfo(sessionId)
	}
	
	override fun setPassword(sessionId: String, password: String): Observable<CommonResponse> {
		return apiDef.setPassword(sessionId, SetPasswordRequest(password))
	}
	
	override fun resetPassword(email: String): Observable<CommonResponse> {
		return apiDef.resetPassword(ResetPasswordRequest(email))
	}
	
	override fun changeAddress(sessionId: String, addressId: String, newAddress: String): Observable<ChangeAddressResponse> {
		return apiDef.changeAddress(sessionId, ChangeAddressRequest(addressId, newAddress))
	}
	
	override fun orderNew(sessionId: String, addressId: Int, contractId: Int,
						  items: List<OrderNewItemRequest>): Observable<OrderNewResponse> {
		// After addressId and contractId, the request gets an empty string and a fixed integer
		// constant; items are passed through as given.
		return apiDef.orderNew(sessionId, OrderNewRequest(addressId, contractId, "", 1128632155, items))
	}
	
	override fun orderHistory(sessionId: String, addressId: Int?): Observable<OrderListResponse> {
		// With an address id, this sends the strings "1" and "9999" plus an address filter; for
		// example, addressId 42 sends OrderListRequest("1", "9999", FilterByAddressRequest(42)). A
		// null id falls through to the default OrderListRequest with no filter.
		return addressId?.let {
			apiDef.orderHistory(sessionId, OrderListRequest("1", "9999", FilterByAddressRequest(it)))
		} ?: apiDef.orderHistory(sessionId, OrderListRequest())
	}
	
	override fun orderDetail(sessionId: String, documentId: String): Observable<OrderDetailResponse> {
		return apiDef.orderDetail(sessionId, OrderDetailRequest(documentId))
	}
	
	override fun orderDetailPDF(sessionId: String, guid: String): Observable<ResponseBody> {
		return apiDef.orderDetailPDF(sessionId, guid)
	}
	
	override fun invoiceHistory(sessionId: String): Observable<InvoiceListResponse> {
		// Always sends a default InvoiceListRequest; this method takes no filter.
		return apiDef.invoiceHistory(sessionId, InvoiceListRequest())
	}
	
	override fun invoiceDetail(sessionId: String, documentId: String): Observable<InvoiceDetailResponse> {
		return apiDef.invoiceDetail(sessionId, InvoiceDetailRequest(documentId))
	}
	
	override fun invoiceDetailPDF(sessionId: String, guid: String): Observable<ResponseBody> {
		return apiDef.invoiceDetailPDF(sessionId, guid)
	}
	
	override fun categories(sessionId: String): Observable<CategoriesResponse> {
		return apiDef.categories(sessionId)
	}
	
	override fun catalog(sessionId: String): Observable<CatalogResponse> {
		return apiDef.catalog(sessionId)
	}
	
	override fun addressItems(sessionId: String, addressId: String): Observable<AddressItemsResponse> {
		return apiDef.addressItems(sessionId, AddressItemsRequest(addressId))
	}
	
	override fun eventSave(sessionId: String, customerId: String, categoryId: String, subcategoryId: String,
						   subject: String, description: String, date: String): Observable<EventResponse> {
		// Builds the body as an EventResponse whose first field is null, followed by the arguments
		// in their given order.
		return apiDef.eventSave(sessionId, EventResponse(null, customerId, categoryId, subcategoryId,
			subject, description, date))
	}
	
}
