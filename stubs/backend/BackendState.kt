// Stand-in for the company's backend, NOT the real one: the in-memory state of BackendServer,
// loaded from stubs/backend/seed.json, and the hand-built PDF documents it serves.
package com.belraro.backend

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.Locale

class User(val id: Int, var username: String, val name: String, var password: String, val customerIds: MutableList<Int>)

class Customer(val id: Int, val name: String, val manager: String, val phone: String, val mobile: String,
               val email: String, val status: String, val canOrder: Boolean, val lastOrderDate: String)

class Product(val id: Int, val sequence: Int, val description: String, val imageUrl: String, val minQty: Int, val price: Double)

/** prices: product id -> price at this address; contractId 0 means the address has no contract. */
class Address(val id: Int, val customerId: Int, var street: String, var city: String, var postalCode: String,
              val contractId: Int, val main: Boolean, val prices: Map<Int, Double>) {
    val text get() = listOf(street, city, postalCode).filter { it.isNotEmpty() }.joinToString(" - ")
}

class AddressChange(val addressId: Int, val userId: Int, val newAddress: String, val at: String)

class OrderLine(val id: Int, val parentId: Int, val itemId: Int, val qty: Int, val returnedQty: Int,
                val price: Double, val description: String)

/** street/city/postalCode are the delivery address as it was when the order was placed. */
class Order(val id: Int, val nr: String, val customerId: Int, val addressId: Int, val contractId: Int,
            val street: String, val city: String, val postalCode: String, val date: String, val deliveryDate: String,
            val scheduledDate: String, val pending: Boolean, val onRoute: Int, val observations: String,
            val guid: String, val lines: List<OrderLine>)

class InvoiceLine(val id: Int, val itemId: String, val description: String, val qty: Int, val unitPrice: Double, val vatRate: Double) {
    val subtotal get() = round2(qty * unitPrice)
    val vat get() = round2(subtotal * vatRate)
}

class Invoice(val id: Int, val nr: String, val customerId: Int, val date: String, val due: String, val guid: String,
              val settled: Boolean, val lines: List<InvoiceLine>) {
    val subtotal get() = round2(lines.sumOf { it.subtotal })
    val vat get() = round2(lines.sumOf { it.vat })
    val total get() = round2(subtotal + vat)
    val openAmount get() = if (settled) 0.0 else total
}

class SubCategory(val id: Int, val name: String, val eCommerce: Boolean, val eCommerceDescription: String)
class Category(val id: Int, val name: String, val subCategories: List<SubCategory>)

class Event(val id: Int, val userId: Int, val customerId: Int, val categoryId: Int, val subcategoryId: Int,
            val subject: String, val description: String, val date: String, val receivedAt: String)

class Session(val id: String, val userId: Int, var lastUsed: Long)

class PasswordReset(val email: String, val at: String)

/** Everything the server knows. Requests change it; tests may read it. */
class State(seed: Map<*, *>) {
    val sessionTimeoutMinutes = seed.int("sessionTimeoutMinutes") ?: 30
    val users = seed.maps("users").mapTo(ArrayList()) {
        User(it.int("id")!!, it.str("username")!!, it.str("name") ?: "", it.str("password")!!,
            (it["customers"] as List<*>).mapTo(ArrayList()) { c -> num(c)!!.toInt() })
    }
    val customers = seed.maps("customers").map {
        Customer(it.int("id")!!, it.str("name") ?: "", it.str("manager") ?: "", it.str("phone") ?: "",
            it.str("mobile") ?: "", it.str("email") ?: "", it.str("status") ?: "", it.bool("canOrder"),
            it.str("lastOrderDate") ?: "")
    }
    val products = seed.maps("products").map {
        Product(it.int("id")!!, it.int("sequence") ?: 0, it.str("description") ?: "", it.str("imageUrl") ?: "",
            it.int("minQty") ?: 1, it.dbl("price") ?: 0.0)
    }
    val addresses = seed.maps("addresses").map {
        Address(it.int("id")!!, it.int("customerId")!!, it.str("street") ?: "", it.str("city") ?: "",
            it.str("postalCode") ?: "", it.int("contractId") ?: 0, it.bool("main"),
            (it["prices"] as? Map<*, *>).orEmpty().entries.associate { (k, v) -> k.toString().toInt() to num(v)!! })
    }
    val orders = seed.maps("orders").mapTo(ArrayList()) { o ->
        val a = addresses.first { it.id == o.int("addressId") }
        Order(o.int("id")!!, o.str("nr")!!, o.int("customerId")!!, a.id, o.int("contractId") ?: a.contractId,
            a.street, a.city, a.postalCode, o.str("date")!!, o.str("deliveryDate")!!,
            o.str("scheduledDate") ?: o.str("deliveryDate")!!, o.bool("pending"), o.int("onRoute") ?: 0,
            o.str("observations") ?: "", o.str("guid")!!,
            o.maps("lines").map { l ->
                OrderLine(l.int("id")!!, l.int("parentId") ?: 0, l.int("itemId")!!, l.int("qty") ?: 0,
                    l.int("returnedQty") ?: 0, l.dbl("price") ?: 0.0,
                    l.str("description") ?: products.firstOrNull { it.id == l.int("itemId") }?.description ?: "")
            })
    }
    val invoices = seed.maps("invoices").map { i ->
        val rate = i.dbl("vatRate") ?: 0.21
        Invoice(i.int("id")!!, i.str("nr")!!, i.int("customerId")!!, i.str("date")!!, i.str("due")!!, i.str("guid")!!,
            i.bool("settled"), i.maps("lines").map { l ->
                InvoiceLine(l.int("id")!!, l.str("itemId") ?: "", l.str("description") ?: "", l.int("qty") ?: 0,
                    l.dbl("unitPrice") ?: 0.0, l.dbl("vatRate") ?: rate)
            })
    }
    val categories = seed.maps("categories").map { c ->
        Category(c.int("id")!!, c.str("name") ?: "", c.maps("subCategories").map {
            SubCategory(it.int("id")!!, it.str("name") ?: "", it.bool("eCommerce"), it.str("eCommerceDescription") ?: "")
        })
    }
    val events = seed.maps("events").mapTo(ArrayList()) {
        Event(it.int("id")!!, it.int("userId") ?: 0, it.int("customerId")!!, it.int("categoryId")!!,
            it.int("subcategoryId")!!, it.str("subject") ?: "", it.str("description") ?: "", it.str("date") ?: "",
            it.str("receivedAt") ?: "")
    }
    val sessions = LinkedHashMap<String, Session>()
    val addressChanges = ArrayList<AddressChange>()
    val passwordResets = ArrayList<PasswordReset>()
}

// Reading the Maps and Lists Moshi makes of JSON (numbers arrive as Double, ids may come as text).
internal fun num(v: Any?): Double? = when (v) { is Number -> v.toDouble(); is String -> v.trim().toDoubleOrNull(); else -> null }
internal fun Map<*, *>.str(k: String): String? = when (val v = this[k]) {
    null -> null
    is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
    else -> v.toString()
}
internal fun Map<*, *>.int(k: String): Int? = num(this[k])?.takeIf { it % 1.0 == 0.0 }?.toInt()
internal fun Map<*, *>.dbl(k: String): Double? = num(this[k])
internal fun Map<*, *>.bool(k: String): Boolean = this[k] == true || this[k] == "true"
internal fun Map<*, *>.maps(k: String): List<Map<*, *>> = (this[k] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()

internal fun round2(v: Double) = Math.round(v * 100) / 100.0
internal fun money(v: Double) = String.format(Locale.ROOT, "%.2f €", v)

/**
 * A one-page PDF 1.4 (Helvetica, WinAnsiEncoding) with a title and lines of text, written object
 * by object so that the xref table holds the exact byte offset of each object.
 */
fun textPdf(title: String, lines: List<String>): ByteArray {
    val cs = Charset.forName("windows-1252")
    fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val content = buildString {
        append("BT\n/F1 15 Tf\n50 790 Td\n(").append(esc(title)).append(") Tj\n/F1 10 Tf\n14 TL\nT*\nT*\n")
        lines.take(52).forEach { append("(").append(esc(it)).append(") Tj T*\n") }
        append("ET\n")
    }.toByteArray(cs)
    val out = ByteArrayOutputStream()
    fun w(s: String) = out.write(s.toByteArray(cs))
    val offsets = ArrayList<Int>()
    w("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n")
    listOf("<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
    ).forEachIndexed { i, obj -> offsets.add(out.size()); w("${i + 1} 0 obj\n$obj\nendobj\n") }
    offsets.add(out.size())
    w("5 0 obj\n<< /Length ${content.size} >>\nstream\n"); out.write(content); w("\nendstream\nendobj\n")
    val xref = out.size()
    w("xref\n0 6\n0000000000 65535 f \n")
    offsets.forEach { w(String.format(Locale.ROOT, "%010d 00000 n \n", it)) }
    w("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toByteArray()
}
