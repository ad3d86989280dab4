// Stand-in for the company's backend, NOT the real one. A small HTTP server on 127.0.0.1 that
// implements every endpoint of com.belraro.android.data.ApiDef over in-memory state (BackendState.kt)
// seeded from stubs/backend/seed.json; each reply is computed from the request and that state.
//
// Run alone:  BackendServer.kt's main, args [port (default 8080, 0 = any free port)] [seed file
// (default stubs/backend/seed.json)]; it prints the base URL to give the app.
// In-process:  BackendServer(0, File("stubs/backend/seed.json")).apply { start() }, then
// "http://127.0.0.1:${port}/"; stop() when done.
//
// Seed users (plain password -> the app's protocol encoding, as stored in seed.json and compared
// exactly as sent; there is no decoder):
//   ana.garcia@example.com / secreto1  customer 1001, can order
//   jorge.ruiz@example.com / secreto2  customer 1002, blacklisted (canOrder false)
// Customer 1003 has no user yet: register with customer number 1003, invoice F24-000705, 2024-06-15.
// Customer 1001: addresses 201 and 202 with a contract (one order each), 203 without; invoices
// 701, 702 settled and 703 unsettled. Contact: category 12 (eCommerce subcategories 121, 122,
// 124, 126; not eCommerce 123, 125) and 53/374 for the friend plan.
//
// Dates: orders and invoices "yyyy-MM-dd'T'HH:mm:ss"; lastOrderDate "yyyy-MM-dd".
// Refusals: a missing/unknown/expired SessionId gets HTTP 401 with {"result":{"code":"99",
// "description":"InvalidSession"|"SessionTimeout"}}, except /db/commerceSetPassword, whose reply type
// carries the result, so it answers 200 with that result. Other failures: 4xx with a result too.
package com.belraro.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

class BackendServer(port: Int = 0, seed: InputStream) {

    constructor(port: Int = 0, seed: File) : this(port, seed.inputStream())

    private class Refused(val status: Int, val code: String, val description: String) : Exception(description)
    private class Reply(val status: Int, val body: ByteArray, val type: String)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    val state: State = seed.use { State(json.fromJson(it.reader(Charsets.UTF_8).readText()) as Map<*, *>) }
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { ex -> handle(ex) }
    }

    fun start() = server.start()
    fun stop() = server.stop(0)

    // ---- plumbing ----

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val text = ex.requestBody.reader(Charsets.UTF_8).readText()
            val body = if (text.isBlank()) emptyMap<Any, Any>() else json.fromJson(text) as? Map<*, *>
                ?: throw Refused(400, "02", "InvalidData")
            synchronized(state) { route(ex.requestMethod, ex.requestURI.path, ex.requestHeaders.getFirst("SessionId"), body) }
        } catch (r: Refused) {
            ok(result(r.code, r.description), r.status)
        } catch (e: IOException) {
            ok(result("02", "InvalidData"), 400) // unreadable JSON
        } catch (e: Exception) {
            ok(result("99", e.toString()), 500)
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun ok(value: Map<String, Any?>, status: Int = 200) =
        Reply(status, json.toJson(value).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun result(code: String, description: String) = mapOf("result" to mapOf("code" to code, "description" to description))

    private fun route(method: String, path: String, sid: String?, b: Map<*, *>): Reply {
        if (method == "GET" && path.startsWith("/pdf/delivery/")) return deliveryPdf(session(sid), path.removePrefix("/pdf/delivery/"))
        if (method == "GET" && path.startsWith("/pdf/invoice/")) return invoicePdf(session(sid), path.removePrefix("/pdf/invoice/"))
        if (method != "POST") throw Refused(404, "98", "UnknownEndpoint")
        return when (path) {
            "/db/login" -> login(b)
            "/db/commerceRegisterUser" -> register(b)
            "/db/commerceResetPassword" -> resetPassword(b)
            "/db/commerceSetPassword" -> setPassword(sid, b)
            "/db/commerceCustomerInfo" -> customerInfo(session(sid))
            "/db/commerceCatalog" -> catalog(session(sid))
            "/db/commerceAddressItems" -> addressItems(session(sid), b)
            "/db/commerceChangeAddress" -> changeAddress(session(sid), b)
            "/db/commerceOrderSave" -> orderSave(session(sid), b)
            "/db/commerceOrdersList" -> ordersList(session(sid), b)
            "/db/commerceOrderGet" -> orderGet(session(sid), b)
            "/db/commerceInvoicesList" -> invoicesList(session(sid), b)
            "/db/commerceInvoiceGet" -> invoiceGet(session(sid), b)
            "/db/commerceCategories" -> categories(session(sid))
            "/db/commerceEventSave" -> eventSave(session(sid), b)
            else -> throw Refused(404, "98", "UnknownEndpoint")
        }
    }

    private fun now() = LocalDateTime.now().withNano(0)
    private fun stamp(t: LocalDateTime = now()) = t.format(DATE_TIME)

    /** The session of this SessionId header, renewed on use; refused when unknown or idle too long. */
    private fun session(sid: String?): Session {
        val s = state.sessions[sid ?: ""] ?: throw Refused(401, "99", "InvalidSession")
        val nowMs = System.currentTimeMillis()
        if (nowMs - s.lastUsed > state.sessionTimeoutMinutes * 60_000L) {
            state.sessions.remove(s.id)
            throw Refused(401, "99", "SessionTimeout")
        }
        s.lastUsed = nowMs
        return s
    }

    private fun user(s: Session) = state.users.first { it.id == s.userId }

    /** The session user's customer: the first one, as the app stores it after login. */
    private fun customer(s: Session): Customer {
        val id = user(s).customerIds.firstOrNull() ?: throw Refused(403, "03", "NoCustomer")
        return state.customers.first { it.id == id }
    }

    private fun ordersOf(c: Customer) = state.orders.filter { it.customerId == c.id }
        .sortedWith(compareByDescending<Order> { it.date }.thenByDescending { it.id })

    private fun invoicesOf(c: Customer) = state.invoices.filter { it.customerId == c.id }
        .sortedWith(compareByDescending<Invoice> { it.date }.thenByDescending { it.id })

    private fun addressOf(c: Customer, id: Int?) =
        state.addresses.firstOrNull { it.id == id && it.customerId == c.id } ?: throw Refused(404, "04", "UnknownAddress")

    // ---- account ----

    private fun login(b: Map<*, *>): Reply {
        val email = b.str("username")?.trim() ?: ""
        val u = state.users.firstOrNull { it.username.equals(email, true) && it.password == b.str("password") }
            ?: throw Refused(401, "01", "InvalidLogin")
        val s = Session(UUID.randomUUID().toString(), u.id, System.currentTimeMillis())
        state.sessions[s.id] = s
        val customers = u.customerIds.map { id -> state.customers.first { it.id == id } }
        return ok(mapOf("session" to mapOf("id" to s.id, "timeout" to state.sessionTimeoutMinutes.toString(),
            "user" to mapOf("id" to u.id, "username" to u.username, "name" to u.name,
                "customers" to customers.map { mapOf("id" to it.id, "name" to it.name) }))))
    }

    private fun register(b: Map<*, *>): Reply {
        val email = b.str("email")?.trim() ?: ""
        if (state.users.any { it.username.equals(email, true) }) return ok(result("01", "AlreadyRegistered"))
        val customerId = b.str("customerNumber")?.trim()?.toIntOrNull()
        val invoice = state.invoices.firstOrNull {
            it.customerId == customerId && it.nr.equals(b.str("invoiceNumber")?.trim(), true) &&
                it.date.take(10) == b.str("invoiceDate")?.trim()?.take(10)
        }
        val name = b.str("name")?.trim() ?: ""
        val password = b.str("password") ?: ""
        if (invoice == null || name.isEmpty() || password.isEmpty() || !email.contains("@"))
            return ok(result("02", "InvalidData"))
        state.users.add(User((state.users.maxOfOrNull { it.id } ?: 0) + 1, email, name, password, mutableListOf(invoice.customerId)))
        return ok(result("00", "OK"))
    }

    private fun resetPassword(b: Map<*, *>): Reply {
        val email = b.str("email")?.trim() ?: ""
        val u = state.users.firstOrNull { it.username.equals(email, true) } ?: return ok(result("01", "UnknownEmail"))
        state.passwordResets.add(PasswordReset(u.username, stamp()))
        return ok(result("00", "OK"))
    }

    private fun setPassword(sid: String?, b: Map<*, *>): Reply {
        val s = try { session(sid) } catch (r: Refused) { return ok(result(r.code, r.description)) }
        val password = b.str("password") ?: ""
        if (password.isEmpty()) return ok(result("02", "InvalidData"))
        user(s).password = password
        return ok(result("00", "OK"))
    }

    private fun customerInfo(s: Session): Reply {
        val c = customer(s)
        val orders = ordersOf(c)
        return ok(mapOf("info" to mapOf("entityId" to c.id.toLong(), "name" to c.name, "manager" to c.manager,
            "phone" to c.phone, "mobile" to c.mobile, "email" to c.email,
            "lastOrderDate" to (orders.firstOrNull()?.date?.take(10) ?: c.lastOrderDate),
            "balance" to round2(invoicesOf(c).sumOf { it.openAmount }), "status" to c.status, "canOrder" to c.canOrder,
            "pendingOrders" to orders.count { it.pending },
            "pendingEvents" to state.events.count { it.customerId == c.id })))
    }

    // ---- catalogue and addresses ----

    private fun addressJson(a: Address) = mapOf("id" to a.id, "address" to a.text, "contractId" to a.contractId, "main" to a.main)

    private fun catalog(s: Session): Reply {
        val c = customer(s)
        val ordered = ordersOf(c).flatMap { o -> o.lines.map { it.itemId } }.toSet()
        return ok(mapOf("addresses" to state.addresses.filter { it.customerId == c.id }.map { addressJson(it) },
            "items" to state.products.sortedBy { it.sequence }.map {
                mapOf("id" to it.id, "sequence" to it.sequence, "description" to it.description, "imageUrl" to it.imageUrl,
                    "minQty" to it.minQty, "price" to it.price, "ordered" to (it.id in ordered))
            }))
    }

    private fun addressItems(s: Session, b: Map<*, *>): Reply {
        val a = addressOf(customer(s), b.int("addressId"))
        return ok(mapOf("items" to state.products.sortedBy { it.sequence }.filter { it.id in a.prices }.map {
            mapOf("id" to it.id, "price" to a.prices.getValue(it.id), "contractId" to a.contractId)
        }))
    }

    private fun changeAddress(s: Session, b: Map<*, *>): Reply {
        val a = addressOf(customer(s), b.int("addressId"))
        val text = b.str("newAddress")?.trim() ?: ""
        if (text.isEmpty()) throw Refused(400, "02", "InvalidData")
        val parts = text.split(" - ").map { it.trim() }
        if (parts.size == 3) { a.street = parts[0]; a.city = parts[1]; a.postalCode = parts[2] }
        else { a.street = text; a.city = ""; a.postalCode = "" }
        state.addressChanges.add(AddressChange(a.id, s.userId, text, stamp()))
        return ok(result("00", "OK") + ("address" to addressJson(a)))
    }

    // ---- orders ----

    private fun orderSave(s: Session, b: Map<*, *>): Reply {
        val c = customer(s)
        if (!c.canOrder) throw Refused(403, "03", "CustomerBlocked")
        val a = addressOf(c, b.int("addressId"))
        if (a.contractId == 0 || b.int("contractId") != a.contractId) throw Refused(400, "05", "InvalidContract")
        val items = b.maps("items")
        if (items.isEmpty()) throw Refused(400, "02", "InvalidData")
        var lineId = state.orders.flatMap { o -> o.lines.map { it.id } }.maxOrNull() ?: 0
        val lines = items.map { i ->
            val p = state.products.firstOrNull { it.id == i.int("id") && it.id in a.prices }
                ?: throw Refused(400, "06", "UnknownItem")
            val qty = i.int("qty") ?: 0
            if (qty < maxOf(1, p.minQty) || qty > 10000) throw Refused(400, "07", "InvalidQuantity")
            OrderLine(++lineId, 0, p.id, qty, 0, a.prices.getValue(p.id), p.description)
        }
        val now = now()
        val id = (state.orders.maxOfOrNull { it.id } ?: 0) + 1
        val delivery = stamp(now.toLocalDate().plusDays(2).atStartOfDay())
        val order = Order(id, String.format("P%02d-%06d", now.year % 100, id), c.id, a.id, a.contractId,
            a.street, a.city, a.postalCode, stamp(now), delivery, delivery, true, 0, b.str("observations") ?: "",
            UUID.randomUUID().toString(), lines)
        state.orders.add(order)
        return ok(mapOf("document" to mapOf("id" to order.id, "nr" to order.nr)))
    }

    private fun summary(o: Order) = o.lines.filter { it.parentId == 0 || it.parentId == it.id }
        .joinToString(", ") { "${it.qty} x ${it.description.replace(Regex("<[^>]*>"), "")}" }

    private fun ordersList(s: Session, b: Map<*, *>): Reply {
        val filter = (b["filter"] as? Map<*, *>)?.int("addressId")
        val orders = ordersOf(customer(s)).filter { filter == null || it.addressId == filter }
            .take(b.int("pageRecords") ?: 9999)
        return ok(mapOf("results" to orders.map {
            mapOf("id" to it.id, "doc" to ORDER_DOC, "nr" to it.nr, "address" to it.street, "city" to it.city,
                "postalCode" to it.postalCode, "documentDate" to it.date, "pending" to it.pending,
                "estimatedDeliveryDate" to it.deliveryDate, "description" to it.observations.ifEmpty { summary(it) })
        }, "page" to mapOf("records" to orders.size.toString())))
    }

    private fun order(s: Session, match: (Order) -> Boolean) =
        ordersOf(customer(s)).firstOrNull(match) ?: throw Refused(404, "08", "UnknownDocument")

    private fun orderGet(s: Session, b: Map<*, *>): Reply {
        val o = order(s) { it.id == b.int("documentId") }
        return ok(mapOf("result" to mapOf("id" to o.id, "guid" to o.guid, "documentType" to ORDER_TYPE, "number" to o.nr,
            "pending" to (if (o.pending) 1 else 0), "scheduledDate" to o.scheduledDate, "onRoute" to o.onRoute,
            "details" to o.lines.map {
                mapOf("id" to it.id, "parentId" to it.parentId, "itemId" to it.itemId, "qty" to it.qty,
                    "returnedQty" to it.returnedQty, "description" to it.description)
            }, "date" to o.deliveryDate, "customer" to customer(s).name)))
    }

    private fun deliveryPdf(s: Session, guid: String): Reply {
        val o = order(s) { it.guid == guid }
        val c = customer(s)
        val lines = mutableListOf("Número: ${o.nr}", "Fecha: ${o.date.take(10)}", "Cliente: ${c.id} ${c.name}",
            "Dirección: ${listOf(o.street, o.city, o.postalCode).joinToString(" - ")}", "Contrato: ${o.contractId}",
            "Entrega: ${o.deliveryDate.take(10)}" + if (o.pending) " (pendiente)" else " (entregado)", "",
            "Líneas:")
        o.lines.forEach {
            val text = it.description.replace(Regex("<[^>]*>"), "")
            lines += if (it.parentId == 0 || it.parentId == it.id)
                "  ${it.qty} x [${it.itemId}] $text  ${money(it.price)} = ${money(round2(it.qty * it.price))}"
            else "      $text  devueltos: ${it.returnedQty}"
        }
        lines += listOf("", "Total (sin IVA): " + money(round2(o.lines.sumOf { it.qty * it.price }))) +
            if (o.observations.isEmpty()) emptyList() else listOf("Observaciones: ${o.observations}")
        return Reply(200, textPdf("Albarán de entrega ${o.nr}", lines), "application/pdf")
    }

    // ---- invoices ----

    private fun invoicesList(s: Session, b: Map<*, *>) = ok(mapOf("results" to
        invoicesOf(customer(s)).take(b.int("pageRecords") ?: 9999).map {
            mapOf("id" to it.id, "date" to it.date, "total" to it.total, "nr" to it.nr, "due" to it.due,
                "settled" to it.settled, "subtotal" to it.subtotal, "vat" to it.vat, "doc" to INVOICE_DOC,
                "openAmount" to it.openAmount)
        }))

    private fun invoice(s: Session, match: (Invoice) -> Boolean) =
        invoicesOf(customer(s)).firstOrNull(match) ?: throw Refused(404, "08", "UnknownDocument")

    private fun invoiceGet(s: Session, b: Map<*, *>): Reply {
        val i = invoice(s) { it.id == b.int("documentId") }
        return ok(mapOf("result" to mapOf("id" to i.id, "documentDate" to i.date, "dueDate" to i.due,
            "documentType" to INVOICE_TYPE, "number" to i.nr, "guid" to i.guid,
            "details" to i.lines.map {
                mapOf("id" to it.id, "itemId" to it.itemId, "description" to it.description, "qty" to it.qty,
                    "unitPrice" to it.unitPrice, "vat" to it.vat, "subtotal" to it.subtotal)
            }, "openAmount" to i.openAmount, "subtotal" to i.subtotal, "vat" to i.vat, "total" to i.total)))
    }

    private fun invoicePdf(s: Session, guid: String): Reply {
        val i = invoice(s) { it.guid == guid }
        val c = customer(s)
        val lines = mutableListOf("Número: ${i.nr}", "Fecha: ${i.date.take(10)}", "Vencimiento: ${i.due.take(10)}",
            "Cliente: ${c.id} ${c.name}", "", "Líneas:")
        i.lines.forEach { lines += "  ${it.qty} x [${it.itemId}] ${it.description}  ${money(it.unitPrice)} = ${money(it.subtotal)}" }
        lines += listOf("", "Base imponible: ${money(i.subtotal)}", "IVA: ${money(i.vat)}", "Total: ${money(i.total)}",
            "Pendiente: ${money(i.openAmount)}" + if (i.settled) " (liquidada)" else " (pendiente de pago)")
        return Reply(200, textPdf("Factura ${i.nr}", lines), "application/pdf")
    }

    // ---- contact ----

    private fun categories(s: Session): Reply {
        customer(s)
        return ok(mapOf("results" to state.categories.map { c ->
            mapOf("id" to c.id, "name" to c.name, "subCategories" to c.subCategories.map {
                mapOf("id" to it.id, "name" to it.name, "eCommerce" to it.eCommerce, "eCommerceDescription" to it.eCommerceDescription)
            })
        }))
    }

    private fun eventSave(s: Session, b: Map<*, *>): Reply {
        val customerId = b.int("customerId")
        if (customerId == null || customerId !in user(s).customerIds) throw Refused(403, "09", "UnknownCustomer")
        val category = state.categories.firstOrNull { it.id == b.int("categoryId") }
        val sub = category?.subCategories?.firstOrNull { it.id == b.int("subcategoryId") }
        val subject = b.str("subject")?.trim() ?: ""
        val description = b.str("description")?.trim() ?: ""
        if (category == null || sub == null || subject.isEmpty() || description.isEmpty()) throw Refused(400, "02", "InvalidData")
        val e = Event((state.events.maxOfOrNull { it.id } ?: 0) + 1, s.userId, customerId, category.id, sub.id,
            subject, description, b.str("date") ?: "", stamp())
        state.events.add(e)
        return ok(mapOf("id" to e.id, "customerId" to e.customerId.toString(), "categoryId" to e.categoryId.toString(),
            "subcategoryId" to e.subcategoryId.toString(), "subject" to e.subject, "description" to e.description,
            "date" to e.date))
    }

    companion object {
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        const val ORDER_DOC = "PED"
        const val ORDER_TYPE = "Pedido"
        const val INVOICE_DOC = "FAC"
        const val INVOICE_TYPE = "Factura"
    }
}

fun main(args: Array<String>) {
    val seed = File(args.getOrNull(1) ?: "stubs/backend/seed.json")
    val server = BackendServer(args.getOrNull(0)?.toInt() ?: 8080, seed)
    server.start()
    println("Backend stand-in listening on http://127.0.0.1:${server.port}/ (seed: ${seed.path})")
}
