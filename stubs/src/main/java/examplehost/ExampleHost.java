// The example host: does Forge's and the game's part. It loads the mod as the loader does on the physical client and drives it.
package examplehost;

import com.atsuishio.superbwarfare.api.event.RegisterContainersEvent;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pellarex.e100.SiegeWaffenMod;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ExampleHost {
    /** What loading registered: entity types and tabs by id, the renderer bound to each type, the reload listeners. */
    public record Loaded(Map<ResourceLocation, EntityType<?>> entityTypes, Map<ResourceLocation, CreativeModeTab> tabs,
                         Map<EntityType<?>, EntityRenderer<Entity>> renderers, List<ResourceManagerReloadListener> reloadListeners) {
    }

    /** A buffer that keeps each vertex it receives as x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz. */
    public static final class VertexRecorder implements VertexConsumer, MultiBufferSource {
        public final List<double[]> vertices = new ArrayList<>();
        private double[] vertex = new double[14];

        private VertexConsumer put(int index, double... values) {
            System.arraycopy(values, 0, vertex, index, values.length);
            return this;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            return put(0, x, y, z);
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            return put(3, red, green, blue, alpha);
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return put(7, u, v);
        }

        @Override
        public VertexConsumer m_86008_(int packedOverlay) {
            return put(9, packedOverlay);
        }

        @Override
        public VertexConsumer m_85969_(int packedLight) {
            return put(10, packedLight);
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return put(11, x, y, z);
        }

        @Override
        public void m_5752_() {
            vertices.add(vertex);
            vertex = new double[14];
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return this;
        }
    }

    public static final int FULL_BRIGHT = 0xF000F0;

    private static Loaded loaded;

    private ExampleHost() {
    }

    /** Loads the mod once, as the loader does on the physical client, and returns what it registered. */
    @SuppressWarnings("unchecked")
    public static synchronized Loaded load() throws Exception {
        if (loaded != null) {
            return loaded;
        }
        IEventBus modBus = new EventBus();
        IEventBus gameBus = new EventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        new SiegeWaffenMod();
        // Unlike Forge, which reads these annotations from scan data and also matches the
        // subscriber's mod id, this loads each class and filters only on the client dist.
        for (Class<?> subscriber : modClasses()) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(subscriber);
            }
        }
        // Forge fires a RegisterEvent for every registry; only these two are posted here.
        modBus.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterContainersEvent());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
        modBus.post(reload);
        // The game runs these listeners on each resource reload; here they run once, right away.
        reload.getListeners().forEach(listener -> listener.onResourceManagerReload(Minecraft.m_91087_().m_91098_()));

        Map<EntityType<?>, EntityRenderer<Entity>> bound = new LinkedHashMap<>();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        // The game rebuilds renderers on each resource reload with a filled context; here each is
        // made once from an empty one.
        renderers.getProviders().forEach((type, provider) -> bound.put(type, (EntityRenderer<Entity>) provider.create(context)));
        loaded = new Loaded(BuiltInRegistries.ENTITY_TYPE.entries(), BuiltInRegistries.CREATIVE_MODE_TAB.entries(), bound, reload.getListeners());
        return loaded;
    }

    /** Every class under the mod's package, found in its jar or class folder as the loader scans it. */
    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(SiegeWaffenMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) {
            root = FileSystems.newFileSystem(root).getPath("/");
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(SiegeWaffenMod.class.getPackageName().replace('.', '/')))) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, SiegeWaffenMod.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static String describe(ItemStack stack) {
        return stack.item().getClass().getSimpleName() + stack.tag();
    }

    /** Arguments: the x, y, z and yaw each vehicle is spawned at (defaults 0 64 0 30). */
    public static void main(String[] args) throws Exception {
        double[] at = {0, 64, 0, 30};
        for (int i = 0; i < Math.min(args.length, at.length); i++) {
            at[i] = Double.parseDouble(args[i]);
        }
        Loaded loaded = load();
        loaded.entityTypes().forEach((id, type) -> System.out.printf("entity %s %.2f x %.2f%n", id, type.getWidth(), type.getHeight()));
        System.out.println("containers " + RegisterContainersEvent.CONTAINERS.stream().map(EntityType::getId).toList());
        loaded.renderers().forEach((type, renderer) -> System.out.println("renderer " + type.getId() + " " + renderer.getClass().getSimpleName()));
        loaded.tabs().forEach((id, tab) -> {
            System.out.println("tab " + id + " title " + tab.getTitle().key() + " icon " + describe(tab.getIconItem()));
            tab.getDisplayItems().forEach(stack -> System.out.println("  item " + describe(stack)));
        });
        ServerLevel level = new ServerLevel();
        loaded.renderers().forEach((type, renderer) -> {
            Entity vehicle = type.create(level);
            vehicle.m_6034_(at[0], at[1], at[2]);
            vehicle.m_146922_((float) at[3]);
            VertexRecorder buffer = new VertexRecorder();
            renderer.m_7392_(vehicle, vehicle.m_146908_(), 1.0f, new PoseStack(), buffer, FULL_BRIGHT);
            // The game culls against the camera's view; here the frustum is the vehicle's own box.
            boolean visible = renderer.m_5523_(vehicle, new Frustum(vehicle.getBoundingBox()), at[0], at[1], at[2]);
            AABB box = vehicle.getBoundingBox();
            System.out.printf("vehicle %s box %.2f %.2f %.2f to %.2f %.2f %.2f vertices %d renders %s%n", type.getId(),
                    box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ(), buffer.vertices.size(), visible);
        });
    }
}
