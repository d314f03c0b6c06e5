// Stand-in for Minecraft's game: boots the registries, the mods and the models, then runs commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.renderer.v1.Renderer;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Main {
    private static final StringBuilder OUTPUT = new StringBuilder();
    private static final RandomSource RANDOM = RandomSource.create(0);
    private static MinecraftServer server;

    private Main() {}

    /**
     * Unlike Minecraft's client Main, which parses launcher options and opens the game window,
     * this either acts as a joined server or reads one command per line from standard input,
     * skipping blank lines and lines starting with #.
     */
    public static void main(String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("--join-server")) {
            joinServer(args[1]);
            return;
        }
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                run(line);
            }
        }
    }

    public static void print(String line) {
        System.out.println(line);
        OUTPUT.append(line).append('\n');
    }

    private static void bootstrap() {
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    /** Registries, the main and client entry points, the model load, then the server. */
    public static synchronized MinecraftServer start() {
        if (server == null) {
            bootstrap();
            new Minecraft();
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            Minecraft.getInstance().getModelManager().load();
            server = new MinecraftServer();
            sync();
        }
        return server;
    }

    /** Runs one command and returns what it printed; the client is brought up to date afterwards. */
    public static synchronized String run(String command) {
        OUTPUT.setLength(0);
        String[] a = command.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "setblock" -> server.level.setBlock(pos(a), parseState(a[4]), Block.UPDATE_ALL);
                case "look" -> server.player.look(new Vec3(d(a[1]), d(a[2]), d(a[3])), new Vec3(d(a[4]), d(a[5]), d(a[6])));
                case "hold" -> {
                    Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(a[1]));
                    server.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
                    printHand();
                }
                case "sneak" -> server.player.setShiftKeyDown(a[1].equals("on"));
                case "creative" -> server.player.getAbilities().instabuild = a[1].equals("on");
                case "adventure" -> server.player.getAbilities().mayBuild = a[1].equals("off");
                case "use" -> use(pos(a), Direction.valueOf(a[4].toUpperCase(Locale.ROOT)));
                case "break" -> breakBlock(pos(a));
                case "tick" -> server.level.getBlockState(pos(a)).tick(server.level, pos(a), RANDOM);
                case "show" -> show(pos(a));
                case "join" -> join(a.length > 1 ? Path.of(a[1]) : null);
                case "leave" -> leave();
                default -> print("unknown command: " + a[0]);
            }
        } catch (RuntimeException e) {
            print("error: " + e);
        }
        sync();
        return OUTPUT.toString();
    }

    /**
     * The client copies the server's whole level and player after every command, where the game
     * sends only changes to the client in packets.
     */
    private static void sync() {
        Minecraft.getInstance().level.copyFrom(server.level);
        Minecraft.getInstance().player.copyFrom(server.player);
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static double d(String text) {
        return Double.parseDouble(text);
    }

    private static BlockState parseState(String text) {
        int bracket = text.indexOf('[');
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(bracket < 0 ? text : text.substring(0, bracket)));
        BlockState state = block.defaultBlockState();
        if (bracket >= 0) {
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
                String[] kv = pair.split("=");
                state = with(state, block.getStateDefinition().getProperty(kv[0]), kv[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value).orElseThrow());
    }

    private static void printHand() {
        print("hand: " + server.player.getMainHandItem());
    }

    private static InteractionResult interact(Player player, Level level, BlockHitResult hit) {
        for (UseBlockCallback callback : UseBlockCallback.EVENT.listeners()) {
            InteractionResult result = callback.interact(player, level, InteractionHand.MAIN_HAND, hit);
            if (result != InteractionResult.PASS) {
                return result;
            }
        }
        return InteractionResult.PASS;
    }

    /** The callbacks on the client, then on the server, where a PASS lets a held block item be placed. */
    private static void use(BlockPos pos, Direction face) {
        // The hit point is the centre of the clicked face, not where a ray from the eye lands as
        // in the game.
        Vec3 centre = new Vec3(pos.x() + 0.5 + face.x * 0.5, pos.y() + 0.5 + face.y * 0.5, pos.z() + 0.5 + face.z * 0.5);
        BlockHitResult hit = new BlockHitResult(centre, face, pos);
        Minecraft client = Minecraft.getInstance();
        interact(client.player, client.level, hit);
        ServerPlayer player = server.player;
        // A PASS goes straight to placing a held block item; the game would first let the clicked
        // block's own use handling act and could also use other items.
        if (interact(player, server.level, hit) == InteractionResult.PASS && player.mayBuild() && player.getMainHandItem().getItem() instanceof BlockItem item) {
            item.place(new BlockPlaceContext(server.level, player, InteractionHand.MAIN_HAND, player.getMainHandItem(), hit));
        }
        printHand();
    }

    /** The client's hit and predicted break, then the server's break with its events and drops. */
    private static void breakBlock(BlockPos pos) {
        Minecraft client = Minecraft.getInstance();
        Vec3 eye = client.player.getEyePosition();
        BlockHitResult hit = client.level.getBlockState(pos).getShape(client.level, pos)
                .clip(eye, eye.add(client.player.getViewVector(1.0F).scale(client.player.blockInteractionRange())), pos);
        client.gameMode.continueDestroyBlock(pos, hit == null ? Direction.UP : hit.getDirection());
        client.gameMode.destroyBlock(pos);
        ServerLevel level = server.level;
        ServerPlayer player = server.player;
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return;
        }
        for (PlayerBlockBreakEvents.Before before : PlayerBlockBreakEvents.BEFORE.listeners()) {
            // The block entity is always passed as null, whereas Fabric API passes the one at the
            // position; a cancel here also fires no CANCELED event as Fabric API does.
            if (!before.beforeBlockBreak(level, player, pos, state, null)) {
                print("server: break cancelled at " + pos);
                return;
            }
        }
        level.setBlock(pos, state.getFluidState().createLegacyBlock(), Block.UPDATE_ALL);
        if (!player.getAbilities().instabuild) {
            // Drops come whenever the player is not in creative; the game also needs the right
            // tool for blocks that require one and wears the held tool.
            Block.getDrops(state, level, pos, null, player, player.getMainHandItem()).forEach(drop -> Block.popResource(level, pos, drop));
        }
        PlayerBlockBreakEvents.AFTER.listeners().forEach(after -> after.afterBlockBreak(level, player, pos, state, null));
    }

    /** The state, its fluid, light and shapes, and its model's parts and quads as the renderer places them. */
    private static void show(BlockPos pos) {
        BlockState state = server.level.getBlockState(pos);
        print("state: " + state);
        print("fluid: " + state.getFluidState() + ", light: " + state.getLightEmission());
        print("outline: " + state.getShape(server.level, pos));
        print("collision: " + state.getCollisionShape(server.level, pos));
        Minecraft client = Minecraft.getInstance();
        BlockStateModel model = client.getModelManager().getBlockModel(state);
        List<BlockStateModelPart> parts = new ArrayList<>();
        model.collectParts(RANDOM, parts);
        parts.forEach(part -> print("part: " + part));
        Vec3 offset = state.getOffset(pos);
        QuadEmitter emitter = Renderer.get().quadEmitter(quad -> print("quad: " + quad.sprite + " at "
                + new Vec3(quad.x + (float) offset.x, quad.y + (float) offset.y, quad.z + (float) offset.z)));
        // No face is culled, whereas the game's renderer drops faces hidden by neighbouring
        // blocks.
        model.emitQuads(emitter, client.level, pos, state, RANDOM, direction -> false);
    }

    /** Joins this game's server, or, with a config file, a server of its own whose mods run that config. */
    private static void join(Path config) {
        Minecraft client = Minecraft.getInstance();
        if (client.getConnection() != null) {
            print("already joined");
            return;
        }
        client.setConnection(new ClientPacketListener());
        print("joined");
        if (config == null) {
            ServerGamePacketListenerImpl handler = new ServerGamePacketListenerImpl(server.player, ClientPlayNetworking.channels(), ClientPlayNetworking::receive);
            ServerPlayConnectionEvents.JOIN.listeners().forEach(join -> join.onPlayReady(handler, handler, server));
            return;
        }
        try {
            Path dir = Files.createTempDirectory("server");
            Files.createDirectories(dir.resolve("config"));
            Files.copy(config, dir.resolve("config/submergedblocks.json"));
            List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElse("java")));
            ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(arg -> arg.startsWith("-javaagent:")).forEach(command::add);
            command.addAll(List.of("-Dfabric.gameDir=" + dir, "-cp", System.getProperty("java.class.path"), Main.class.getName(),
                    "--join-server", ClientPlayNetworking.channels().stream().map(Identifier::toString).collect(Collectors.joining(","))));
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (BufferedReader out = process.inputReader()) {
                for (String line; (line = out.readLine()) != null; ) {
                    String[] packet = line.split(" ");
                    if (packet[0].equals("payload")) {
                        ClientPlayNetworking.receive(Identifier.parse(packet[1]), Base64.getDecoder().decode(packet[2]));
                    }
                }
            }
            if (process.waitFor() != 0) {
                print("error: the server exited with " + process.exitValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The server side of a join: the client's payload types come in, the payloads it is sent go out on standard output. */
    private static void joinServer(String channels) {
        bootstrap();
        MinecraftServer server = new MinecraftServer();
        ServerGamePacketListenerImpl handler = new ServerGamePacketListenerImpl(server.player,
                Stream.of(channels.split(",")).filter(id -> !id.isEmpty()).map(Identifier::parse).collect(Collectors.toSet()),
                (id, bytes) -> System.out.println("payload " + id + " " + Base64.getEncoder().encodeToString(bytes)));
        ServerPlayConnectionEvents.JOIN.listeners().forEach(join -> join.onPlayReady(handler, handler, server));
    }

    private static void leave() {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) {
            print("not joined");
            return;
        }
        connection.getConnection().disconnect(Component.literal("Disconnected"));
    }
}
