// A stand-in for the app's server, which cannot be had: a small working replacement on localhost
// for every endpoint of com.taltalia.walk.network.ApiService, written from the app's callers.
// Users, sessions, saved steps, opened boxes and card collections live in memory; the cards, the
// step boxes and the default skin come from catalogue.json beside this file, and the images and
// Rive files it names are placeholders served under /files/<name>. SMS sending is simulated: each
// code is printed and kept for lastSmsCode. WeChat sign-in is simulated: an auth code reads
// "<openid>:<nonce>" and is good once.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.taltalia.walk.model.requests.AccountRequest
import com.taltalia.walk.model.requests.DeviceRequest
import com.taltalia.walk.model.requests.DrawRequest
import com.taltalia.walk.model.requests.FeedbackRequest
import com.taltalia.walk.model.requests.SmsRequest
import com.taltalia.walk.model.requests.WalkRequest
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Random
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.text.Charsets.UTF_8

/** Starts on 127.0.0.1:[requestedPort] (0 picks a free port); [random] draws SMS codes and cards (tests seed it). */
class AppServer(private val requestedPort: Int = 8089, val random: Random = Random()) {

    class Feedback(val userId: String, val content: String, val contact: String?)

    private class Refusal(val code: Int, override val message: String) : Exception(message)

    private class Sms(val code: String, val sentAt: Long) {
        var used = false
    }

    private class Skin(val file: String, val bgColor: String)
    private class Box(val step: Int, val rarity: Int, val name: String, val icon: String, val draws: Int)
    private class Card(
        val id: Int, val name: String, val rarity: Int, val icon: String, val detailFile: String,
        val file: String, val bgColor: String, val upgradeNum: Int
    )
    private class Catalogue(val defaultSkin: Skin, val boxes: List<Box>, val cards: List<Card>, val images: Map<String, String>)

    private class User(val id: String, val deviceKey: String?) {
        val clientId: String = UUID.randomUUID().toString()
        var mobile: String? = null
        var wxOpenId: String? = null
        var nickName = (if (deviceKey != null) "游客" else "用户") + id
        var sex = 0
        var birthday: String? = null
        var avatar: String? = null
        var skinCardId: Int? = null
        val pieces = HashMap<Int, Int>()
        val walks = HashMap<Pair<LocalDate, Int>, WalkRequest>()
        val openedBoxes = HashMap<LocalDate, MutableSet<Int>>()
        val status get() = if (mobile != null || wxOpenId != null) 1 else 0

        fun steps(date: LocalDate, hour: Int) = walks[date to hour]?.steps ?: 0
        fun daySteps(date: LocalDate) = (0..23).sumOf { steps(date, it) }
    }

    private val gson = Gson()
    private val envelopeGson = GsonBuilder().serializeNulls().create()
    private val catalogue = loadCatalogue()
    private val rivFiles = (catalogue.cards.flatMap { listOf(it.file, it.detailFile) } + catalogue.defaultSkin.file).toSet()
    private var http: HttpServer? = null

    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, String>()
    private val smsCodes = HashMap<String, Sms>()
    private val usedWechatCodes = HashSet<String>()
    private var nextUserId = FIRST_USER_ID

    /** Every feedback stored by app/feedback, oldest first. */
    val feedbacks = ArrayList<Feedback>()

    val port: Int get() = http?.address?.port ?: requestedPort

    fun start(): AppServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    /** Forgets every user, session, SMS code, used WeChat code and feedback; the catalogue stays. */
    @Synchronized
    fun reset() {
        users.clear()
        tokens.clear()
        smsCodes.clear()
        usedWechatCodes.clear()
        feedbacks.clear()
        nextUserId = FIRST_USER_ID
    }

    /** The latest SMS code "sent" to [mobile], used or not. */
    @Synchronized
    fun lastSmsCode(mobile: String): String? = smsCodes[mobile]?.code

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            val host = exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
            if (path.startsWith("/files/")) {
                val name = path.removePrefix("/files/")
                val bytes = fileBytes(name)
                if (bytes == null) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    exchange.responseHeaders.add("Content-Type", if (name.endsWith(".png")) "image/png" else "application/octet-stream")
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.write(bytes)
                }
                return
            }
            val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore("="), UTF_8) to URLDecoder.decode(it.substringAfter("=", ""), UTF_8)
            }
            val body = exchange.requestBody.readBytes().toString(UTF_8)
            val token = exchange.requestHeaders.getFirst("token")
            val reply = try {
                val data = synchronized(this) { route("${exchange.requestMethod} $path", query, body, token, host) }
                envelope(200, "成功", data?.let { encrypt(gson.toJson(it)) })
            } catch (e: Refusal) {
                envelope(e.code, e.message, null)
            } catch (e: Exception) {
                e.printStackTrace()
                envelope(500, "服务器繁忙，请稍后再试", null)
            }
            val bytes = reply.toByteArray(UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun route(call: String, query: Map<String, String>, body: String, token: String?, host: String): Any? {
        val user by lazy { userOf(token) }
        return when (call) {
            "POST /api/account/ulogin" -> fail(400, "暂不支持一键登录，请使用短信或微信登录")
            "POST /api/account/sms" -> sendSms(read(body, SmsRequest::class.java).mobile?.trim())
            "POST /api/account/mobileLogin" -> read(body, SmsRequest::class.java).let { request ->
                val mobile = useSmsCode(request.mobile, request.code)
                login(users.values.firstOrNull { it.mobile == mobile } ?: newUser(null).apply { this.mobile = mobile })
            }
            "POST /api/account/deviceLogin" -> read(body, DeviceRequest::class.java).let { device ->
                val key = listOf(device.os, device.mac, device.model, device.deviceBrand).joinToString("|")
                login(users.values.firstOrNull { it.deviceKey == key } ?: newUser(key))
            }
            "POST /api/account/wxOpenLogin" -> {
                val openId = useWechatCode(read(body, SmsRequest::class.java).code)
                login(users.values.firstOrNull { it.wxOpenId == openId } ?: newUser(null).apply { wxOpenId = openId })
            }
            "POST /api/account/mobileBind" -> read(body, SmsRequest::class.java).let { request ->
                val current = user
                if (users.values.any { it.mobile == request.mobile?.trim() && it !== current }) fail(400, "该手机号已绑定其他账号")
                current.mobile = useSmsCode(request.mobile, request.code)
                null
            }
            "POST /api/account/wxOpenBind" -> {
                val current = user
                val openId = useWechatCode(read(body, SmsRequest::class.java).code)
                if (users.values.any { it.wxOpenId == openId && it !== current }) fail(400, "该微信已绑定其他账号")
                current.wxOpenId = openId
                null
            }
            "GET /api/account/logout" -> {
                userOf(token)
                tokens.remove(token)
                null
            }
            "GET /api/account/logoutAccount" -> {
                users.remove(user.id)
                tokens.values.removeIf { it == user.id }
                null
            }
            "GET /api/account/info" -> info(user)
            "POST /api/account/update" -> update(user, read(body, AccountRequest::class.java))
            "POST /api/app/feedback" -> read(body, FeedbackRequest::class.java).let { request ->
                val current = user
                val content = request.content?.trim()
                if (content.isNullOrEmpty()) fail(400, "请输入反馈内容")
                feedbacks.add(Feedback(current.id, content, request.contact?.trim()))
                null
            }
            "POST /api/walk/save" -> saveWalks(user, body)
            "GET /api/walk/day" -> walkDay(user, query["type"])
            "GET /api/walk/hour" -> walkHour(user, query["type"])
            "GET /api/walk/info" -> {
                val card = catalogue.cards.firstOrNull { it.id == user.skinCardId }
                mapOf("file" to url(host, card?.file ?: catalogue.defaultSkin.file), "bgColor" to (card?.bgColor ?: catalogue.defaultSkin.bgColor))
            }
            "GET /api/task/single" -> when (query["code"]) {
                "stepSetting" -> stepBoxes(user, query["min"]?.toIntOrNull() ?: 0, host)
                "walkCard" -> cards(user, host)
                else -> fail(400, "任务不存在")
            }
            "POST /api/task/receive" -> read(body, DrawRequest::class.java).let { request ->
                when (request.code) {
                    "stepSetting" -> openBox(user, request.optionId, host)
                    "walkCard" -> useCard(user, request.optionId)
                    else -> fail(400, "任务不存在")
                }
            }
            else -> fail(404, "接口不存在")
        }
    }

    private fun userOf(token: String?): User {
        if (token.isNullOrEmpty()) fail(401, "请先登录")
        return tokens[token]?.let { users[it] } ?: fail(401, "登录已失效，请重新登录")
    }

    private fun newUser(deviceKey: String?): User {
        val user = User((nextUserId++).toString(), deviceKey)
        users[user.id] = user
        return user
    }

    private fun login(user: User): Any {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return mapOf("accessToken" to token, "clientId" to user.clientId, "userInfo" to info(user))
    }

    private fun info(user: User) = mapOf(
        "id" to user.id, "wxOpenId" to user.wxOpenId, "mobile" to user.mobile, "avatar" to user.avatar,
        "nickName" to user.nickName, "sex" to user.sex, "userTag" to 0, "status" to user.status, "birthday" to user.birthday
    )

    private fun update(user: User, request: AccountRequest): Any? {
        if (request.nickName?.isBlank() == true) fail(400, "昵称不能为空")
        if (request.sex != null && request.sex !in 1..2) fail(400, "性别参数错误")
        request.nickName?.let { user.nickName = it.trim() }
        request.sex?.let { user.sex = it }
        request.birthday?.let { user.birthday = it }
        request.avatar?.let { user.avatar = it }
        return null
    }

    private fun sendSms(mobile: String?): Any? {
        if (mobile == null || !MOBILE.matches(mobile)) fail(400, "请输入正确的手机号码")
        val code = (1..4 + random.nextInt(3)).joinToString("") { random.nextInt(10).toString() }
        smsCodes[mobile] = Sms(code, System.currentTimeMillis())
        println("[AppServer] SMS to $mobile: code $code")
        return null
    }

    /** Checks a code sent to [mobile] and uses it up; answers the mobile number. */
    private fun useSmsCode(mobile: String?, code: String?): String {
        val sms = smsCodes[mobile?.trim() ?: ""]
        if (sms == null || sms.used || sms.code != code?.trim() || System.currentTimeMillis() - sms.sentAt > SMS_VALID_MS) {
            fail(400, "验证码错误或已过期")
        }
        sms.used = true
        return mobile!!.trim()
    }

    /** Turns a WeChat auth code "<openid>:<nonce>" into its openid, once per code. */
    private fun useWechatCode(code: String?): String {
        val openId = code?.substringBefore(':', "")
        if (code == null || openId.isNullOrEmpty()) fail(400, "微信授权失败，请重试")
        if (!usedWechatCodes.add(code)) fail(400, "微信授权已失效，请重新授权")
        return openId
    }

    /** Keeps one row per date and hour; a row sent again for the same hour replaces the old one. */
    private fun saveWalks(user: User, body: String): Any? {
        val rows = read(body, Array<WalkRequest>::class.java)
        val keyed = rows.map { row ->
            val date = runCatching { LocalDate.parse(row.date) }.getOrNull()
            val hour = row.hour
            if (date == null || hour == null || hour !in 0..23 || (row.steps ?: -1) < 0) fail(400, "步数数据格式错误")
            (date to hour) to row
        }
        keyed.forEach { (key, row) -> user.walks[key] = row }
        return null
    }

    /** Type 1: the last 7 days, type 2: the last 30 days, each against the period just before it. */
    private fun walkDay(user: User, type: String?): Any {
        val days = when (type) {
            "1" -> 7
            "2" -> 30
            else -> fail(400, "参数错误")
        }
        val today = LocalDate.now()
        val dates = (days - 1 downTo 0).map { today.minusDays(it.toLong()) }
        val totals = dates.map { user.daySteps(it) }
        val before = dates.sumOf { user.daySteps(it.minusDays(days.toLong())) }
        return chart(rate(totals.sum(), before), user.daySteps(today), dates.map { it.format(DAY_LABEL) }, "bar", listOf("步数" to totals))
    }

    /** Today against yesterday per hour: type 1 the steps of each hour, type 2 the running total. */
    private fun walkHour(user: User, type: String?): Any {
        if (type != "1" && type != "2") fail(400, "参数错误")
        val now = LocalDateTime.now()
        val today = now.toLocalDate()
        val yesterday = today.minusDays(1)
        fun hours(date: LocalDate): List<Int> {
            val steps = (0..23).map { user.steps(date, it) }
            return if (type == "1") steps else steps.runningReduce(Int::plus)
        }
        val soFar = (0..now.hour).sumOf { user.steps(today, it) }
        val yesterdaySoFar = (0..now.hour).sumOf { user.steps(yesterday, it) }
        val labels = (0..23).map { "%02d:00".format(it) }
        return chart(rate(soFar, yesterdaySoFar), user.daySteps(today), labels, "line", listOf("今日" to hours(today), "昨日" to hours(yesterday)))
    }

    private fun chart(rate: Float, todayTotal: Int, labels: List<String>, kind: String, series: List<Pair<String, List<Int>>>) = mapOf(
        "rate" to rate,
        "todayTotal" to todayTotal,
        "xAxis" to listOf(mapOf("type" to "category", "data" to labels)),
        "yAxis" to listOf(mapOf("type" to "value")),
        "series" to series.map { (name, data) -> mapOf("name" to name, "type" to kind, "yAxisIndex" to 0, "data" to data) }
    )

    /** Change in percent with one decimal; from nothing to something counts as +100. */
    private fun rate(now: Int, before: Int): Float =
        if (before == 0) (if (now == 0) 0f else 100f) else Math.round((now - before) * 1000f / before) / 10f

    private fun collectionComplete(user: User) = catalogue.cards.all { (user.pieces[it.id] ?: 0) >= it.upgradeNum }

    private fun task(user: User, options: List<Any>, lockOptions: List<Any>): Any {
        val todayStep = user.daySteps(LocalDate.now())
        val nextStep = catalogue.boxes.firstOrNull { it.step > todayStep }?.step ?: catalogue.boxes.lastOrNull()?.step ?: 0
        return mapOf(
            "todayStep" to todayStep, "nextStep" to nextStep, "status" to if (collectionComplete(user)) 1 else 0,
            "options" to options, "lockOptions" to lockOptions
        )
    }

    /**
     * Today's unopened boxes, optionId = place in the catalogue's list (from 1): every box today's
     * steps have unlocked (status 1), then locked ones (status 2) while the list is shorter than
     * [min]. None once the collection is complete.
     */
    private fun stepBoxes(user: User, min: Int, host: String): Any {
        val today = LocalDate.now()
        val todayStep = user.daySteps(today)
        val opened = user.openedBoxes[today].orEmpty()
        val options = ArrayList<Any>()
        if (!collectionComplete(user)) catalogue.boxes.forEachIndexed { i, box ->
            val unlocked = todayStep >= box.step
            if (i + 1 !in opened && (unlocked || options.size < min)) options.add(mapOf(
                "cardId" to 0, "name" to box.name, "icon" to url(host, box.icon), "rarity" to box.rarity,
                "status" to if (unlocked) 1 else 2, "step" to box.step, "optionId" to i + 1, "num" to 0, "upgradeNum" to 0
            ))
        }
        return task(user, options, emptyList())
    }

    /**
     * Each of the box's draws finds nothing one time in four, else one piece of a card that still
     * lacks pieces, weighted by rarity; the answer has one entry per card drawn.
     */
    private fun openBox(user: User, optionId: Int?, host: String): Any {
        val today = LocalDate.now()
        val box = catalogue.boxes.getOrNull((optionId ?: 0) - 1) ?: fail(400, "盒子不存在")
        if (user.daySteps(today) < box.step) fail(400, "步数不足，暂时不能打开")
        if (!user.openedBoxes.getOrPut(today) { HashSet() }.add(optionId!!)) fail(400, "该盒子已打开")
        val held = HashMap(user.pieces)
        val drawn = LinkedHashMap<Card, Int>()
        repeat(box.draws) {
            val candidates = catalogue.cards.filter { (user.pieces[it.id] ?: 0) < it.upgradeNum }
            if (candidates.isEmpty() || random.nextInt(4) == 0) return@repeat
            var pick = random.nextInt(candidates.sumOf { weight(it) })
            val card = candidates.first { pick -= weight(it); pick < 0 }
            user.pieces[card.id] = (user.pieces[card.id] ?: 0) + 1
            drawn[card] = (drawn[card] ?: 0) + 1
        }
        return mapOf("isAd" to 2, "options" to drawn.map { (card, num) ->
            mapOf(
                "cardId" to card.id, "name" to card.name, "rarity" to card.rarity, "icon" to url(host, card.icon),
                "num" to num, "currentNum" to user.pieces[card.id], "upgradeNum" to card.upgradeNum,
                "isNew" to if (held.containsKey(card.id)) 2 else 1
            )
        })
    }

    private fun weight(card: Card) = when (card.rarity) {
        1 -> 6
        2 -> 3
        else -> 1
    }

    /** Owned cards (the one in use first, status 1; others 3) and locked cards (status 0). */
    private fun cards(user: User, host: String): Any {
        val (owned, locked) = catalogue.cards.partition { (user.pieces[it.id] ?: 0) > 0 }
        fun option(card: Card) = mapOf(
            "cardId" to card.id, "name" to card.name, "icon" to url(host, card.icon), "file" to url(host, card.file),
            "detailFile" to url(host, card.detailFile), "bgColor" to card.bgColor, "upgradeNum" to card.upgradeNum,
            "num" to (user.pieces[card.id] ?: 0), "rarity" to card.rarity, "step" to 0, "optionId" to card.id,
            "status" to when {
                user.pieces[card.id] == null -> 0
                card.id == user.skinCardId -> 1
                else -> 3
            }
        )
        return task(user, owned.sortedBy { if (it.id == user.skinCardId) 0 else 1 }.map(::option), locked.map(::option))
    }

    /** Makes the card the user's skin, once all the pieces it needs are held. */
    private fun useCard(user: User, cardId: Int?): Any? {
        val card = catalogue.cards.firstOrNull { it.id == cardId } ?: fail(400, "卡牌不存在")
        if ((user.pieces[card.id] ?: 0) < card.upgradeNum) fail(400, "卡牌碎片不足，暂时不能使用")
        user.skinCardId = card.id
        return null
    }

    private fun url(host: String, name: String) = "http://$host/files/$name"

    private fun fileBytes(name: String): ByteArray? {
        if (name in rivFiles) return "RIVE\n$name".toByteArray(UTF_8)
        val color = catalogue.images[name] ?: return null
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        val rgb = Color.decode(color).rgb
        for (x in 0 until 16) for (y in 0 until 16) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun <T> read(body: String, type: Class<T>): T =
        try {
            gson.fromJson(body, type)
        } catch (e: JsonParseException) {
            null
        } ?: fail(400, "参数错误")

    private fun envelope(code: Int, msg: String, data: String?) = envelopeGson.toJson(mapOf("code" to code, "msg" to msg, "data" to data))

    /**
     * AES-128/ECB/PKCS#7 with the app's key, then Base64, then URL-encoded: the app URL-decodes
     * before Base64-decoding (ToolUtils.decodeECB), which would turn a bare '+' into a space.
     */
    private fun encrypt(json: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AES_KEY.toByteArray(UTF_8), "AES"))
        return URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal(json.toByteArray(UTF_8))), UTF_8)
    }

    private fun fail(code: Int, msg: String): Nothing = throw Refusal(code, msg)

    private fun loadCatalogue(): Catalogue {
        val text = File(CATALOGUE_PATH).takeIf { it.isFile }?.readText()
            ?: AppServer::class.java.getResource("catalogue.json")?.readText()
            ?: error("$CATALOGUE_PATH not found: start from the project root")
        return gson.fromJson(text, Catalogue::class.java)
    }

    companion object {
        const val AES_KEY = "YOUR_AES_KEY_HEX"
        private const val CATALOGUE_PATH = "stubs/server/stubs/server/catalogue.json"
        private const val FIRST_USER_ID = 10001
        private const val SMS_VALID_MS = 5 * 60 * 1000L
        private val MOBILE = Regex("1\\d{10}")
        private val DAY_LABEL = DateTimeFormatter.ofPattern("MM-dd")
    }
}

/** Starts the stand-in on the port given as the first argument (default 8089) and blocks. */
fun main(args: Array<String>) {
    val server = AppServer(args.firstOrNull()?.toInt() ?: 8089).start()
    println("[AppServer] app server stand-in on http://127.0.0.1:${server.port}/")
    Thread.currentThread().join()
}
