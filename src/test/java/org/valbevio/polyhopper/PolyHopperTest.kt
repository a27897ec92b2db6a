package org.valbevio.polyhopper

import com.google.gson.JsonParser
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.objectweb.asm.*
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.spongepowered.asm.util.Annotations
import standin.*
import java.io.*
import java.util.UUID

/**
 * The mod on the stand-ins, started once through fabric.mod.json.
 */
class PolyHopperTest {
    /**
     * Shared by all tests, so the host starts once and a player whitelisted in one test stays
     * whitelisted in the rest.
     */
    companion object {
        private val printed = ByteArrayOutputStream()
        /**
         * The config must exist before startHost, since onInitialize reads it, and standard output
         * is redirected first so start-up prints land in the buffer too.
         */
        private val server by lazy {
            File("config").mkdirs()
            File("config/polyhopper.json").writeText("""{"bot":{"token":"MTAwMQ.x.y","guildId":"100","channelId":"200","whitelistChannelId":"300"}}""")
            System.setOut(PrintStream(printed, true))
            startHost()
        }
        private const val user = """"id":"5","discriminator":"0001","avatar":null"""
        private const val member = """"roles":[],"joined_at":"2026-01-01T00:00:00Z","flags":0"""
        private const val webhook = ""","webhook_id":"77""""
    }

    private fun message(content: String, channel: Int = 200, author: String = "Alice", extra: String = "") =
        """{"op":0,"s":1,"t":"MESSAGE_CREATE","d":{"id":"10","channel_id":"$channel","guild_id":"100","author":{$user,"username":"$author","bot":${author == "Bot"}},"member":{$member},"content":"$content","timestamp":"2026-01-01T00:00:00Z","edited_timestamp":null,"tts":false,"mention_everyone":false,"mentions":[],"mention_roles":[],"attachments":[],"embeds":[],"pinned":false,"type":0$extra}}"""

    /**
     * Builds an INTERACTION_CREATE with one string option, named command for run and user
     * otherwise to match the argument classes; 8 is Discord's Administrator bit, while 0 grants
     * nothing.
     */
    private fun command(name: String, value: String, permissions: Int = 8) =
        """{"op":0,"s":2,"t":"INTERACTION_CREATE","d":{"id":"20","application_id":"1001","type":2,"guild_id":"100","channel_id":"200","token":"t","version":1,"member":{"user":{$user,"username":"Alice"},$member,"permissions":"$permissions"},"data":{"id":"30","name":"$name","type":1,"options":[{"name":"${if (name == "run") "command" else "user"}","type":3,"value":"$value"}]}}}"""

    /** Hands on the payloads, runs [action] once they settled, and returns what was printed meanwhile. */
    private fun run(vararg payloads: String, action: () -> Unit = {}): String {
        // Touching server first starts the host on the first call, so its start-up output lies
        // before the measured offset.
        val from = server.let { printed.size() }
        payloads.forEach(Discord::send)
        Discord.awaitSettled()
        action()
        // Leaves time for output that follows the last REST call.
        Thread.sleep(500)
        return printed.toString().substring(from)
    }

    private fun has(text: String, out: String) = assertTrue(Regex(text).containsMatchIn(out), out)

    private fun whitelisted(id: UUID?) = server.method_3760().method_14590().profiles.any { it.id == id }

    @Test
    fun `the mod starts from fabric mod json and relays a user's bridge-channel message`() {
        has("broadcast: \\[Discord] <Alice> hello", run(message("hello")))
        assertEquals(server, PolyHopper.server)
    }

    @Test
    fun `a PluralKit message is relayed under the member's name`() =
        has("broadcast: \\[Discord] <Luna> hi", run(message("hi", author = "Luna", extra = webhook)))

    @Test
    fun `messages in other channels and from bots are not relayed`() =
        assertFalse("broadcast" in run(message("b", 201), message("c", author = "Bot"), message("d", 201, "Luna", webhook)))

    @Test
    fun `run executes as the Discord user and its output reaches the bridge channel`() {
        val out = run(command("run", "say hi"), command("run", "nosuchcommand"))
        has("broadcast: \\[Discord \\(Alice\\)] hi", out)
        has("channels/200/messages .*Unknown or incomplete command: nosuchcommand", out)
    }

    @Test
    fun `run is refused to a member without Administrator and before the server has started`() {
        assertFalse("broadcast" in run(command("run", "say no", 0)))
        // A null server is what the command sees before start-up; it is restored so later tests
        // can still run commands.
        PolyHopper.server = null
        has("Server might not be started yet!", run(command("run", "say early")))
        PolyHopper.server = server
    }

    @Test
    fun `blank command output sends nothing`() {
        // Channel 201 is not relayed, so the payload only gives awaitSettled something to wait
        // for; then one blank and one visible line are written to the command output.
        val out = run(message("b", 201)) { listOf(" ", "shown").forEach { DiscordCommandOutput().method_43496(class_2561.method_30163(it)) } }
        // Exactly one post to channel 200 splits the output into two parts; a post for the blank
        // line would make three.
        assertEquals(2, out.split("channels/200/").size, out)
    }

    @Test
    fun `a known name is whitelisted and the whitelist channel is told`() {
        val out = run(command("whitelist", "Alex"))
        assertTrue(whitelisted(standin.PLAYERS[1].id))
        has("`Alex` whitelisted", out)
        has("channels/300/messages .*Alex.* was whitelisted by Alice", out)
    }

    @Test
    fun `whitelist takes a UUID, refuses unknown and repeated names and UUIDs, and tells no empty channel`() {
        val config = PolyHopper.CONFIG
        // Leaves the whitelist channel id at its default, so the test can check that no
        // whitelist-channel post is made.
        PolyHopper.CONFIG = Config(BotConfig(config.bot.token, config.bot.guildId, config.bot.channelId))
        val id = UUID.randomUUID()
        // The random UUID is accepted once and refused when repeated, Nobody matches no profile,
        // and Steve is accepted and then refused.
        val out = run(*listOf("$id", "$id", "Nobody", "Steve", "Steve").map { command("whitelist", it) }.toTypedArray())
        PolyHopper.CONFIG = config
        assertTrue(whitelisted(id))
        listOf("`$id` whitelisted", "`$id` not", "`Nobody` not", "`Steve` whitelisted", "`Steve` not").forEach { has(it, out) }
        assertFalse("channels/300" in out, out)
    }

    @Test
    fun `the title screen mixin is named by the mod and logs its line at the end of init`() {
        fun json(name: String) = JsonParser.parseReader(javaClass.getResourceAsStream("/$name")!!.reader()).asJsonObject
        val mixins = json(json("fabric.mod.json")["mixins"].asJsonArray[0].asString)
        val type = Class.forName(mixins["package"].asString + "." + mixins["client"].asJsonArray.single().asString)
        // @Mixin is not kept for reflection, so its target is read from the class file through
        // ASM.
        val node = ClassNode().also { ClassReader(type.name).accept(it, 0) }
        assertEquals(listOf(Type.getType(class_442::class.java)), Annotations.getValue<List<Type>>(Annotations.getInvisible(node, Mixin::class.java)))
        val method = type.methods.single { it.isAnnotationPresent(Inject::class.java) }
        val inject = method.getAnnotation(Inject::class.java)
        assertEquals(listOf("init") to "TAIL", inject.method.toList() to inject.at.single().value)
        val logged = ByteArrayOutputStream()
        System.setErr(PrintStream(logged, true))
        method.invoke(type.getConstructor().newInstance(), CallbackInfo("init", false))
        has("This line is printed by an example mod mixin!", "$logged")
    }
}
