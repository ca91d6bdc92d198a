/*
 * Checks the vehicle mod end to end as the example host loads it: the registered entity types, the
 * creative tab, containers, renderers and their model files, the mesh renderer and its cache, then
 * the FV4005 and imported-tank rules for boxes, menus, decoys, shots, damage and saving. A single
 * loaded mod from @BeforeAll is shared by every test. Static helpers spawn entities from its
 * registered types, look up their renderers and record the vertices a render writes. Each recorded
 * vertex is an array of 14 numbers laid out as the entries helper documents, so position, colour,
 * uv, light and normal can be checked separately.
 */
package com.pellarex.e100;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.api.event.RegisterContainersEvent;
import com.atsuishio.superbwarfare.client.model.entity.VehicleModel;
import com.atsuishio.superbwarfare.client.renderer.entity.VehicleRenderer;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModifier;
import com.atsuishio.superbwarfare.item.container.ContainerBlockItem;
import com.atsuishio.superbwarfare.tools.DamageTypeTool;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pellarex.e100.client.model.FV4005GeoModel;
import com.pellarex.e100.client.renderer.FV4005Renderer;
import com.pellarex.e100.client.renderer.ImportedTankRenderer;
import com.pellarex.e100.client.renderer.ImportedVehicleMeshRenderer;
import com.pellarex.e100.entity.vehicle.FV4005Entity;
import com.pellarex.e100.entity.vehicle.ImportedTankEntity;
import com.pellarex.e100.init.ModEntities;

import examplehost.ExampleHost;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

/** One test for each job in JOBS.md, through the mod as the example host loads it; then the rules the jobs rest on. */
class SiegeWaffenTest {
    /**
     * Float factor from degrees to radians (pi / 180), so expected bone rotations can be written
     * in degrees.
     */
    static final float DEGREE = 0.017453292F;
    static final Vec3 AHEAD = new Vec3(0, 0, 1);
    /**
     * Shared level for spawns; tests that count sent particles make their own ServerLevel so the
     * list starts empty.
     */
    static final ServerLevel LEVEL = new ServerLevel();
    static final ResourceLocation MESH = location("geo/mesh_test.geo.json");
    /**
     * Set once before any test and never reset, so registries and static sets such as
     * RegisterContainersEvent.CONTAINERS are shared by all tests.
     */
    static ExampleHost.Loaded mod;

    @BeforeAll
    static void load() throws Exception {
        mod = ExampleHost.load();
    }

    static ResourceLocation location(String path) {
        return new ResourceLocation("siegewaffen", path);
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> T spawn(String id, Level level) {
        // Unchecked cast to whatever type the caller names; a wrong type surfaces as a
        // ClassCastException at the call site, not here.
        return (T) mod.entityTypes().get(location(id)).create(level);
    }

    static <T extends Entity> T spawn(String id) {
        return spawn(id, LEVEL);
    }

    static EntityRenderer<Entity> renderer(String id) {
        // The renderer map is keyed by the entity type, so the id is first turned into its
        // registered type.
        return mod.renderers().get(mod.entityTypes().get(location(id)));
    }

    static <T extends Entity> List<double[]> render(EntityRenderer<T> renderer, T vehicle) {
        ExampleHost.VertexRecorder buffer = new ExampleHost.VertexRecorder();
        // Renders at yaw 0 with partial tick 1 into a fresh recorder, so the list returned holds
        // only this call's vertices.
        renderer.m_7392_(vehicle, 0, 1.0f, new PoseStack(), buffer, ExampleHost.FULL_BRIGHT);
        return buffer.vertices;
    }

    static List<double[]> meshVertices(ResourceLocation model, String bone) {
        ExampleHost.VertexRecorder buffer = new ExampleHost.VertexRecorder();
        // Passes light 7, overlay 3 and colour 1.2, 0.5, -0.1, 1.0; the out-of-range red and blue
        // let tests see clamping, and entries 9 and 10 of a vertex show overlay 3 and light 7.
        ImportedVehicleMeshRenderer.render(model, new PoseStack(), bone, buffer, 7, 3, 1.2f, 0.5f, -0.1f, 1.0f);
        return buffer.vertices;
    }

    /** The listed entries of a recorded vertex: 0-2 position, 3-6 colour, 7-8 uv, 9 overlay, 10 light, 11-13 normal. */
    static double[] entries(double[] vertex, int... indices) {
        // Example: entries(v, 7, 8) gives {v[7], v[8]}, the uv pair.
        return Arrays.stream(indices).mapToDouble(index -> vertex[index]).toArray();
    }

    static void assertBox(AABB actual, double... expected) {
        // Corners in min-then-max order, matching the expected values at every call.
        double[] corners = {actual.minX(), actual.minY(), actual.minZ(), actual.maxX(), actual.maxY(), actual.maxZ()};
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], corners[i], 1e-4, actual.toString());
        }
    }

    static void assertModel(String id, String geo, String texture, String animation, float shadow) {
        // The double cast goes through a wildcard because the map hands out
        // EntityRenderer<Entity>, which cannot be cast straight to a VehicleRenderer type.
        VehicleRenderer<VehicleEntity> renderer = (VehicleRenderer<VehicleEntity>) (EntityRenderer<?>) renderer(id);
        VehicleEntity vehicle = spawn(id);
        assertEquals(location(geo), renderer.getGeoModel().getModelResource(vehicle));
        assertEquals(location(texture), renderer.m_5478_(vehicle));
        assertEquals(location(animation), renderer.getGeoModel().getAnimationResource(vehicle));
        // Every model checked here is expected to be drawn at 10/12 scale, while the shadow radius
        // differs per vehicle.
        assertEquals(10.0f / 12.0f, renderer.getScale());
        assertEquals(shadow, renderer.getShadowRadius());
    }

    @Test
    void loadsTheModAndRegistersEveryVehicle() {
        // Registration order matters: the FV4005 comes first and the tanks follow in list order,
        // and the creative tab test expects its items in this same order.
        assertEquals(List.of("fv4005", "churchill_vii", "comet", "is2", "kv1", "m3stuart", "m4a2", "maus", "panzer4",
                "pershing", "t3476", "t3485", "tiger", "type3", "type97"), mod.entityTypes().keySet().stream().map(ResourceLocation::path).toList());
        mod.entityTypes().forEach((id, type) -> {
            String size = type.getWidth() + " x " + type.getHeight() + " " + type.getTrackingRange() + " " + type.getUpdateInterval();
            // Expected width x height, tracking range and update interval: 3.2 x 1.82 for the
            // FV4005, 4.0 x 2.0 for the maus, 0.9 x 2.0 for every other tank, all tracked at 64
            // and updated every tick.
            assertEquals(id.path().equals("fv4005") ? "3.2 x 1.82 64 1" : id.path().equals("maus") ? "4.0 x 2.0 64 1" : "0.9 x 2.0 64 1", size);
        });
        assertEquals(Set.of(location("fv4005")), mod.tabs().keySet());
    }

    @Test
    void creativeTabShowsTheFv4005ThenTheTanksInListOrder() throws Exception {
        CreativeModeTab tab = mod.tabs().get(location("fv4005"));
        // Reads the lang file through the game's resource manager and expects the tab's title key
        // to be defined there.
        try (var reader = new InputStreamReader(Minecraft.m_91087_().m_91098_().m_213713_(location("lang/en_us.json")).orElseThrow().m_215507_())) {
            assertTrue(JsonParser.parseReader(reader).getAsJsonObject().has(tab.getTitle().key()));
        }
        assertEquals("itemGroup.siegewaffen", tab.getTitle().key());
        assertEquals("siegewaffen:fv4005", tab.getIconItem().tag().getString("EntityType"));
        // Each display item names its vehicle through the EntityType tag, and the list is compared
        // against the registry keys, which ties tab order to registration order.
        assertEquals(mod.entityTypes().keySet().stream().map(ResourceLocation::toString).toList(),
                tab.getDisplayItems().stream().map(stack -> stack.tag().getString("EntityType")).toList());
        tab.getDisplayItems().forEach(stack -> assertSame(ContainerBlockItem.CONTAINER, stack.item()));
    }

    @Test
    void onlyTheFv4005HasAContainer() {
        // Only the FV4005 type is expected in the container set, and hasContainer is simply
        // membership in it, so the tiger reports false.
        assertEquals(Set.of(ModEntities.FV4005.get()), RegisterContainersEvent.CONTAINERS);
        assertTrue(SiegeWaffenTest.<VehicleEntity>spawn("fv4005").hasContainer());
        assertFalse(SiegeWaffenTest.<VehicleEntity>spawn("tiger").hasContainer());
    }

    @Test
    void eachVehicleHasItsRendererAndFindsItsFiles() {
        assertInstanceOf(FV4005Renderer.class, renderer("fv4005"));
        // Each imported tank's texture is expected at textures/<id>.png, derived from its registry
        // id.
        ModEntities.IMPORTED_TANKS.forEach((id, type) -> assertEquals(location("textures/" + id + ".png"),
                assertInstanceOf(ImportedTankRenderer.class, mod.renderers().get(type.get())).m_5478_(spawn(id))));
        mod.renderers().forEach((type, renderer) -> {
            VehicleEntity vehicle = (VehicleEntity) type.create(LEVEL);
            // Every renderer draws once before its files are checked, so a render that throws
            // fails the test.
            render(renderer, vehicle);
            VehicleModel<VehicleEntity> model = ((VehicleRenderer<VehicleEntity>) (EntityRenderer<?>) renderer).getGeoModel();
            for (ResourceLocation file : List.of(model.getModelResource(vehicle), model.getTextureResource(vehicle), model.getAnimationResource(vehicle))) {
                assertTrue(Minecraft.m_91087_().m_91098_().m_213713_(file).isPresent(), file.toString());
            }
        });
    }

    @Test
    void reloadDropsTheMeshCache() throws Exception {
        // Writes the geo file into the test classes' output folder, where the resource manager
        // looks for siegewaffen assets.
        Path file = Path.of(SiegeWaffenTest.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolve("assets/siegewaffen/geo/reload_test.geo.json");
        String geo = "{'minecraft:geometry': [{'bones': [{'name': 'b', 'poly_mesh': {'normalized_uvs': true, 'positions': [%s], 'uvs': [%s]}}]}]}";
        String triangle = "0, 0, 0, 16, 0, 0, 0, 16, 0";
        // Single quotes are swapped for double quotes to turn the template into JSON; the first
        // version has one triangle, so 3 vertices.
        Files.writeString(file, geo.formatted(triangle, "0, 0, 0, 0, 0, 0").replace('\'', '"'));
        assertEquals(3, meshVertices(location("geo/reload_test.geo.json"), "b").size());
        Files.writeString(file, geo.formatted(triangle + ", " + triangle, "0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0").replace('\'', '"'));
        // The file now holds two triangles, yet 3 vertices come back: the first read is cached per
        // model location.
        assertEquals(3, meshVertices(location("geo/reload_test.geo.json"), "b").size());
        assertFalse(mod.reloadListeners().isEmpty());
        // Running every registered reload listener drops the cached mesh, so the next read sees
        // both triangles and yields 6.
        mod.reloadListeners().forEach(listener -> listener.onResourceManagerReload(Minecraft.m_91087_().m_91098_()));
        assertEquals(6, meshVertices(location("geo/reload_test.geo.json"), "b").size());
    }

    @Test
    void fv4005RendersWithItsBoneTransforms() {
        assertModel("fv4005", "geo/fv.geo.json", "textures/fv.png", "animations/fv.animation.json", 1.5f);
        FV4005Entity vehicle = spawn("fv4005");
        vehicle.setTurretAngles(120, 30);
        // Moving by (3, 0, 4) covers a distance of 5, which is added to both wheel rotations
        // before the turn.
        vehicle.m_6478_(MoverType.SELF, new Vec3(3, 0, 4));
        // Turning from yaw 0 to 90 adds 90 degrees in radians to the left wheel and takes it from
        // the right, giving 5 + 90 DEGREE and 5 - 90 DEGREE for bones 2 and 3.
        vehicle.m_146922_(90);
        FV4005Renderer renderer = (FV4005Renderer) (EntityRenderer<?>) renderer("fv4005");
        render(renderer, vehicle);
        List<GeoBone> bones = renderer.getGeoModel().getBones(vehicle);
        // Turret yaw 120 is expected to be held at 90 degrees; the gun's x rotation is the pitch
        // negated and held to -10..20 degrees, so pitch 30 gives -10.
        assertEquals(List.of(0f, 90 * DEGREE, 0f, -10 * DEGREE, 5 + 90 * DEGREE, 5 - 90 * DEGREE),
                List.of(bones.get(0).getRotX(), bones.get(0).getRotY(), bones.get(1).getRotY(), bones.get(1).getRotX(),
                        bones.get(2).getRotX(), bones.get(3).getRotX()));
        // The culling box is 9.9 wide and 3.85 tall (see fv4005VehicleRules); moved by (3, 0, 4)
        // its far corner sits at 7.95, 3.85, 8.95, and this frustum box reaches just inside it.
        assertTrue(renderer.m_5523_(vehicle, new Frustum(new AABB(7.9, 3.8, 8.9, 8, 5, 9)), 0, 0, 0));
        // Starts at x 8, just past the corner at 7.95, so the vehicle is expected to be culled.
        assertFalse(renderer.m_5523_(vehicle, new Frustum(new AABB(8, 0, 9, 9, 1, 10)), 0, 0, 0));
    }

    @Test
    void fv4005FiresWhileTheShootTimerRuns() {
        FV4005Entity vehicle = spawn("fv4005");
        AnimationController<?> controller = vehicle.getControllers().get(0);
        assertEquals("fv4005", controller.getName());
        vehicle.afterShoot(null, AHEAD);
        // Rendering is what advances the controllers, so the fire animation only shows once a
        // render has run after afterShoot.
        render(renderer("fv4005"), vehicle);
        assertEquals(List.of("animation.fv.fire"), controller.getCurrentAnimation().getAnimationNames());
        // Ten ticks bring the shoot timer back to 0; the render after that is expected to leave
        // the controller with no animation.
        for (int tick = 0; tick < VehicleEntity.SHOOT_ANIMATION_TIME; tick++) {
            vehicle.m_8119_();
        }
        render(renderer("fv4005"), vehicle);
        assertNull(controller.getCurrentAnimation());
    }

    @Test
    void importedTankDrawsEachBonesMeshWithItsPose() {
        assertModel("tiger", "geo/tiger.geo.json", "textures/tiger.png", "animations/imported_tanks.animation.json", 2.0f);
        // The tiger's own geo is expected to give no vertices, while a renderer built on mesh_test
        // below draws 6.
        assertTrue(render(renderer("tiger"), spawn("tiger")).isEmpty());
        ImportedTankRenderer renderer = new ImportedTankRenderer(new EntityRendererProvider.Context(), "mesh_test");
        List<double[]> vertices = render(renderer, spawn("tiger"));
        assertEquals(6, vertices.size());
        // A vertex at x = 1 comes out at 10/12, the renderer's scale applied to the mesh position.
        assertEquals(10.0 / 12.0, vertices.get(1)[0], 1e-6);
        ExampleHost.VertexRecorder buffer = new ExampleHost.VertexRecorder();
        GeoBone hidden = new GeoBone("flat");
        hidden.setHidden(true);
        // A hidden bone is expected to write nothing, even when its name matches a bone with a
        // mesh.
        renderer.renderCubesOfBone(new PoseStack(), hidden, buffer, 0, 0, 1, 1, 1, 1);
        assertTrue(buffer.vertices.isEmpty());
    }

    @Test
    void meshVerticesGoToTheBuffer() {
        List<double[]> vertices = meshVertices(MESH, "flat");
        assertEquals(3, vertices.size());
        // uv divided by the 64 x 32 texture, colours clamped, the normal computed from the vertex order
        assertArrayEquals(new double[] {1, 0, 0, 255, 128, 0, 255, 1, 0, 3, 7, 2 / 3.0, 1 / 3.0, 2 / 3.0}, vertices.get(1), 1e-6);
        assertArrayEquals(new double[] {0.5, 0.5}, entries(vertices.get(0), 7, 8), 1e-6);
    }

    @Test
    void fv4005VehicleRules() {
        FV4005Entity vehicle = spawn("fv4005");
        vehicle.m_6034_(10, 64, 10);
        // At (10, 64, 10) the culling box reaches 4.95 either side and 3.85 up, wider and taller
        // than the 3.2 x 1.82 entity size.
        assertBox(vehicle.m_6921_(), 5.05, 64, 5.05, 14.95, 67.85, 14.95);
        Player player = new Player();
        vehicle.m_213583_(player);
        assertSame(vehicle, player.containerMenu);
        vehicle.releaseSmokeDecoy(AHEAD);
        // The FV4005 is expected to set its own cooldown of 400, not the 600 of DECOY_RELOAD_TIME.
        assertEquals(400, vehicle.getDecoyReloadCoolDown());
        ServerLevel level = new ServerLevel();
        FV4005Entity shooter = spawn("fv4005", level);
        // With gun data a shot is expected to send two particle batches: a flare of count 1 and a
        // smoke of 6 at the cannon muzzle.
        shooter.afterShoot(new GunData(), AHEAD);
        Vec3 muzzle = shooter.getShootPos("Cannon", 1.0f);
        ServerLevel.ParticleBatch flare = level.getSentParticles().get(0);
        ServerLevel.ParticleBatch smoke = level.getSentParticles().get(1);
        assertEquals(2, level.getSentParticles().size());
        assertEquals(List.of(1, 6, muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_), List.of(flare.count(), smoke.count(), smoke.x(), smoke.y(), smoke.z()));
        assertSame(ParticleTypes.f_123762_, smoke.options());
        // Gun damage 10 is cut by the base 0.75, by a further 0.5 and then divided by 3.
        assertEquals(10 * 0.75f * 0.5f / 3, vehicle.getDamageModifier().compute(new DamageSource(DamageTypeTool.GUN_DAMAGE), 10), 1e-5);
    }

    @Test
    void importedTankBoxesAndMenu() {
        ImportedTankEntity pershing = spawn("pershing");
        // The pershing's box is not centred on z: it reaches 3.0 back and 2.0 forward.
        assertBox(pershing.getBoundingBox(), -1.5, 0, -3.0, 1.5, 1.5, 2.0);
        Player player = new Player();
        pershing.m_213583_(player);
        // The pershing has no container, so pressing the inventory key is expected to leave the
        // menu unset.
        assertNull(player.containerMenu);
    }

    @Test
    void saveAndLoadKeepTheVehicleState() {
        for (String id : List.of("fv4005", "tiger")) {
            VehicleEntity vehicle = spawn(id);
            vehicle.setDecoyReloadCoolDown(123);
            VehicleEntity loaded = spawn(id);
            // Only the decoy cooldown is written to the save tag, under DecoyReloadCoolDown; a
            // fresh entity loading it must read 123.
            loaded.load(vehicle.save());
            assertEquals(123, loaded.getDecoyReloadCoolDown(), id);
        }
    }

    @Test
    void meshDataIsReadOrRefused() {
        // stored normals kept (and renormalised), normalized uvs left as they are
        assertArrayEquals(new double[] {0.1, 0.2, 1, 0, 0}, entries(meshVertices(MESH, "given").get(0), 7, 8, 11, 12, 13), 1e-6);
        // Bones named empty and plain are expected to give no vertices rather than an error.
        assertTrue(meshVertices(MESH, "empty").isEmpty());
        assertTrue(meshVertices(MESH, "plain").isEmpty());
        // A broken geo file is expected to fail with IllegalStateException whose message ends with
        // the bone's problem.
        String invalid = assertThrows(IllegalStateException.class, () -> meshVertices(location("geo/mesh_invalid.geo.json"), "x")).getMessage();
        assertTrue(invalid.endsWith("bone broken"), invalid);
        // A missing file is expected to fail with a message ending in the full resource location.
        String missing = assertThrows(IllegalStateException.class, () -> meshVertices(location("geo/mesh_missing.geo.json"), "x")).getMessage();
        assertTrue(missing.endsWith("siegewaffen:geo/mesh_missing.geo.json"), missing);
    }

    @Test
    void meshVertexGoesThroughThePoseAndIsDividedByW() {
        PoseStack poseStack = new PoseStack();
        poseStack.translate(1, 2, 3);
        poseStack.rotate(new Quaternionf().rotationZ((float) Math.PI / 2));
        poseStack.scale(2, 2, 2);
        // Sets the top pose matrix's w entry to 2, so every transformed position is halved.
        poseStack.m_85850_().m_252922_().m33(2);
        ExampleHost.VertexRecorder buffer = new ExampleHost.VertexRecorder();
        ImportedVehicleMeshRenderer.render(MESH, poseStack, "flat", buffer, 0, 0, 1, 1, 1, 1);
        // (1, 0, 0) and (0, 2, 0) scaled by 2, turned a quarter about z, moved by (1, 2, 3), divided by w = 2
        assertArrayEquals(new double[] {0.5, 2, 1.5, -1 / 3.0, 2 / 3.0, 2 / 3.0}, entries(buffer.vertices.get(1), 0, 1, 2, 11, 12, 13), 1e-6);
        // (0, 2, 0) becomes (0, 4, 0), turns to (-4, 0, 0), moves to (-3, 2, 3), then halves.
        assertArrayEquals(new double[] {-1.5, 1, 1.5}, entries(buffer.vertices.get(2), 0, 1, 2), 1e-6);
    }

    @Test
    void fv4005BoneTransformsClampAtTheOtherEnds() {
        FV4005GeoModel model = new FV4005GeoModel();
        FV4005Entity vehicle = spawn("fv4005");
        vehicle.setTurretAngles(-120, -50);
        GeoBone turret = new GeoBone("turret");
        GeoBone gun = new GeoBone("gun");
        model.collectTransform("turret").handle(turret, vehicle, new AnimationState<>(1, null));
        model.collectTransform("gun").handle(gun, vehicle, new AnimationState<>(1, null));
        // Yaw -120 is held at -90 degrees; pitch -50, negated to 50, is held at 20.
        assertEquals(List.of(-90 * DEGREE, 20 * DEGREE), List.of(turret.getRotY(), gun.getRotX()));
        // A wheel bone is expected to have no transform of its own.
        assertNull(model.collectTransform("wheelL"));
    }

    @Test
    void fv4005MenuDecoyShotAndDamageRules() {
        Player player = new Player();
        Level client = new Level(true);
        // On a client level the inventory key is expected to open no menu.
        SiegeWaffenTest.<FV4005Entity>spawn("fv4005", client).m_213583_(player);
        // A type built outside the registry is expected to open no menu either, even though its
        // entity is an FV4005Entity.
        EntityType.Builder.<FV4005Entity>m_20704_(FV4005Entity::new, MobCategory.MISC).m_20712_("unlisted").create(LEVEL).m_213583_(player);
        assertNull(player.containerMenu);

        FV4005Entity cooling = spawn("fv4005");
        // While the cooldown is above 0, releasing a decoy is expected to leave it unchanged.
        cooling.setDecoyReloadCoolDown(500);
        cooling.releaseSmokeDecoy(AHEAD);
        assertEquals(500, cooling.getDecoyReloadCoolDown());
        FV4005Entity onClient = spawn("fv4005", client);
        onClient.releaseSmokeDecoy(AHEAD);
        // On the client the cooldown is expected to be 600 (DECOY_RELOAD_TIME), not the FV4005's
        // 400 on the server.
        assertEquals(VehicleEntity.DECOY_RELOAD_TIME, onClient.getDecoyReloadCoolDown());

        ServerLevel level = new ServerLevel();
        // A shot without gun data is expected to send no particles.
        SiegeWaffenTest.<FV4005Entity>spawn("fv4005", level).afterShoot(null, AHEAD);
        assertTrue(level.getSentParticles().isEmpty());

        DamageModifier modifier = cooling.getDamageModifier();
        for (var listed : List.of(DamageTypes.f_268464_, DamageTypes.f_268566_, DamageTypes.f_268511_)) {
            // Each of these three damage types is cut to a tenth and then divided by 3: 10 becomes
            // 1/3.
            assertEquals(10 * 0.1f / 3, modifier.compute(new DamageSource(listed), 10), 1e-5);
        }
        // Any other damage type is only divided by 3.
        assertEquals(10f / 3, modifier.compute(new DamageSource(ResourceKey.create("minecraft", "other")), 10), 1e-5);
    }

    @Test
    void importedTankBoxesFollowYawMoveAndTick() {
        ImportedTankEntity pershing = spawn("pershing");
        pershing.m_146922_(90);
        // Turned 90 degrees, the pershing's z range of -3..2 becomes an x range of -2..3.
        assertBox(pershing.getBoundingBox(), -2.0, 0, -1.5, 3.0, 1.5, 1.5);

        ImportedTankEntity tiger = spawn("tiger");
        tiger.m_146922_(30);
        // half x = 1.45 cos 30 + 2.0 sin 30, half z = 1.45 sin 30 + 2.0 cos 30
        assertBox(tiger.getBoundingBox(), -2.255737, 0, -2.457051, 2.255737, 2.66, 2.457051);
        // Moves by (5, 1, 0) and then overwrites the box, so the expected box after the tick can
        // only come from position and yaw.
        tiger.m_6478_(MoverType.SELF, new Vec3(5, 1, 0));
        // A zero box set here is expected to be replaced on the next tick.
        tiger.m_20011_(new AABB(0, 0, 0, 0, 0, 0));
        tiger.m_8119_();
        assertBox(tiger.getBoundingBox(), 5 - 2.255737, 1, -2.457051, 5 + 2.255737, 3.66, 2.457051);

        // With a name that has no stored sizes, the width of 3.0 and height of 1.0 passed in are
        // expected to give a square box 1.5 either side and 1.0 tall.
        ImportedTankEntity unknown = new ImportedTankEntity(ModEntities.IMPORTED_TANKS.get("tiger").get(), LEVEL, "unknown", 3.0, 1.0);
        assertBox(unknown.getBoundingBox(), -1.5, 0, -1.5, 1.5, 1.0, 1.5);
    }
}
