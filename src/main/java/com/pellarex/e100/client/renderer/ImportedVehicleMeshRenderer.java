/*
 * Draws the triangle meshes stored under "poly_mesh" in geo JSON files, which cube rendering
 * ignores. render asks meshes for one bone's mesh. meshes parses the whole model file once through
 * loadMeshes and caches the per-bone result in an immutable map keyed by model location.
 * clearCache discards all entries so the next call reparses. Each Mesh holds flat arrays: three
 * position and three normal floats per vertex and two UV floats, grouped into triangles of three
 * vertices.
 */
package com.pellarex.e100.client.renderer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public final class ImportedVehicleMeshRenderer {
    /**
     * Always holds an immutable snapshot that is replaced as a whole. Readers can look it up
     * without locking, and volatile makes a new snapshot visible to all threads.
     */
    private static volatile Map<ResourceLocation, Map<String, Mesh>> meshes = Map.of();

    private ImportedVehicleMeshRenderer() {
    }

    public static void clearCache() {
        meshes = Map.of();
    }

    public static void render(ResourceLocation model, PoseStack poseStack, String boneName,
                              VertexConsumer buffer, int packedLight, int packedOverlay,
                              float red, float green, float blue, float alpha) {
        // Bones with no poly mesh map to null, so nothing is drawn for them.
        Mesh mesh = meshes(model).get(boneName);
        if (mesh == null) {
            return;
        }

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f positionMatrix = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();
        float[] positions = mesh.positions;
        float[] normals = mesh.normals;
        float[] uvs = mesh.uvs;
        int colorRed = color(red);
        int colorGreen = color(green);
        int colorBlue = color(blue);
        int colorAlpha = color(alpha);

        // i steps through positions and normals by three, and vertex counts vertices for the UV
        // index. E.g. vertex 2 reads floats 6 to 8 and UVs 4 to 5.
        for (int i = 0, vertex = 0; i < positions.length; i += 3, vertex++) {
            // Geo coordinates are in sixteenths of a block, so 8 becomes 0.5.
            float x = positions[i] / 16.0F;
            float y = positions[i + 1] / 16.0F;
            float z = positions[i + 2] / 16.0F;
            // Full 4x4 multiply on the column-major matrix, where m30, m31 and m32 carry the
            // translation.
            float px = positionMatrix.m00() * x + positionMatrix.m10() * y + positionMatrix.m20() * z + positionMatrix.m30();
            float py = positionMatrix.m01() * x + positionMatrix.m11() * y + positionMatrix.m21() * z + positionMatrix.m31();
            float pz = positionMatrix.m02() * x + positionMatrix.m12() * y + positionMatrix.m22() * z + positionMatrix.m32();
            float pw = positionMatrix.m03() * x + positionMatrix.m13() * y + positionMatrix.m23() * z + positionMatrix.m33();
            // w is divided out like a perspective divide. A zero w is left undivided to avoid
            // dividing by zero, and for an affine pose w is 1 and nothing changes.
            float inverseW = pw == 0.0F ? 1.0F : 1.0F / pw;

            // Normals use the 3x3 normalMatrix without translation. They are renormalized
            // afterwards because any scale in the pose, such as the 10/12 renderer scale, changes
            // their length.
            float nx = normalMatrix.m00() * normals[i] + normalMatrix.m10() * normals[i + 1] + normalMatrix.m20() * normals[i + 2];
            float ny = normalMatrix.m01() * normals[i] + normalMatrix.m11() * normals[i + 1] + normalMatrix.m21() * normals[i + 2];
            float nz = normalMatrix.m02() * normals[i] + normalMatrix.m12() * normals[i + 1] + normalMatrix.m22() * normals[i + 2];
            float normalLength = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            // Near-zero normals, e.g. from a degenerate triangle, are left as is rather than
            // divided by a tiny length.
            if (normalLength > 1.0E-8F) {
                nx /= normalLength;
                ny /= normalLength;
                nz /= normalLength;
            }

            int uv = vertex * 2;
            buffer.m_5483_(px * inverseW, py * inverseW, pz * inverseW)
                    .m_6122_(colorRed, colorGreen, colorBlue, colorAlpha)
                    .m_7421_(uvs[uv], uvs[uv + 1])
                    .m_86008_(packedOverlay)
                    .m_85969_(packedLight)
                    .m_5601_(nx, ny, nz)
                    .m_5752_();
        }
    }

    private static int color(float value) {
        // Maps 0..1 to 0..255 with rounding and clamping. E.g. 0.5 gives 128, and 1.2 or -0.1
        // clamp to 255 or 0.
        return Math.max(0, Math.min(255, Math.round(value * 255.0F)));
    }

    private static Map<String, Mesh> meshes(ResourceLocation model) {
        // Fast path: a cached model returns without taking the lock.
        Map<String, Mesh> current = meshes.get(model);
        if (current != null) {
            return current;
        }

        synchronized (ImportedVehicleMeshRenderer.class) {
            // Checked again under the lock, so two threads that both missed load the file only
            // once.
            current = meshes.get(model);
            if (current == null) {
                current = loadMeshes(model);
                // Copy, add, then freeze, so readers never see a half-updated map.
                Map<ResourceLocation, Map<String, Mesh>> updated = new HashMap<>(meshes);
                updated.put(model, current);
                meshes = Map.copyOf(updated);
            }
            return current;
        }
    }

    private static Map<String, Mesh> loadMeshes(ResourceLocation model) {
        try {
            // If the resource lookup yields nothing, an IllegalStateException naming the model is
            // thrown.
            Resource resource = Minecraft.m_91087_().m_91098_()
                    .m_213713_(model)
                    .orElseThrow(() -> new IllegalStateException("Missing imported vehicle model resource: " + model));
            try (var reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                // Only the first geometry entry of the file is read.
                JsonArray bones = root.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones");
                Map<String, Mesh> result = new HashMap<>();
                for (int i = 0; i < bones.size(); i++) {
                    JsonObject bone = bones.get(i).getAsJsonObject();
                    if (!bone.has("poly_mesh")) {
                        continue;
                    }
                    JsonObject polyMesh = bone.getAsJsonObject("poly_mesh");
                    float[] positions = floats(polyMesh.getAsJsonArray("positions"));
                    float[] uvs = floats(polyMesh.getAsJsonArray("uvs"));
                    // Normals are optional. When missing, each triangle gets a flat face normal.
                    float[] normals = polyMesh.has("normals")
                            ? floats(polyMesh.getAsJsonArray("normals"))
                            : calculateNormals(positions);
                    // An empty mesh is skipped before validation and leaves no entry for that
                    // bone.
                    if (positions.length == 0) {
                        continue;
                    }
                    // Requires whole triangles, one normal per position and two UVs per vertex.
                    // E.g. two triangles need 18 positions, 18 normals and 12 UVs.
                    if (positions.length % 9 != 0
                            || normals.length != positions.length
                            || uvs.length != (positions.length / 3) * 2) {
                        throw new IllegalStateException("Invalid polygon data for imported vehicle bone "
                                + bone.get("name").getAsString());
                    }
                    boolean normalizedUvs = polyMesh.has("normalized_uvs") && polyMesh.get("normalized_uvs").getAsBoolean();
                    // Unless normalized_uvs is true, UVs are treated as texture pixels and divided
                    // by the texture size. E.g. u = 32 on a 64-wide texture becomes 0.5. The
                    // arrays are rescaled in place before the Mesh is built.
                    if (!normalizedUvs) {
                        JsonObject description = root.getAsJsonArray("minecraft:geometry")
                                .get(0)
                                .getAsJsonObject()
                                .getAsJsonObject("description");
                        float textureWidth = description.get("texture_width").getAsFloat();
                        float textureHeight = description.get("texture_height").getAsFloat();
                        for (int uv = 0; uv < uvs.length; uv += 2) {
                            uvs[uv] /= textureWidth;
                            uvs[uv + 1] /= textureHeight;
                        }
                    }
                    // A later bone with the same name replaces the earlier entry.
                    result.put(bone.get("name").getAsString(), new Mesh(positions, normals, uvs));
                }
                return Map.copyOf(result);
            }
        } catch (IOException exception) {
            // Read failures become unchecked, so they surface at the render call that triggered
            // loading.
            throw new UncheckedIOException("Unable to load imported vehicle model: " + model, exception);
        }
    }

    private static float[] calculateNormals(float[] positions) {
        // Checked here as well, because this runs before the caller's own triangle validation.
        if (positions.length % 9 != 0) {
            throw new IllegalStateException("Polygon positions must contain complete triangles");
        }
        float[] normals = new float[positions.length];
        for (int i = 0; i < positions.length; i += 9) {
            float abX = positions[i + 3] - positions[i];
            float abY = positions[i + 4] - positions[i + 1];
            float abZ = positions[i + 5] - positions[i + 2];
            float acX = positions[i + 6] - positions[i];
            float acY = positions[i + 7] - positions[i + 1];
            float acZ = positions[i + 8] - positions[i + 2];
            // The cross product AB × AC gives the face normal, with direction set by the winding.
            // E.g. A(0,0,0), B(1,0,0), C(0,1,0) gives (0,0,1).
            float nx = abY * acZ - abZ * acY;
            float ny = abZ * acX - abX * acZ;
            float nz = abX * acY - abY * acX;
            float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            if (length > 1.0E-8F) {
                nx /= length;
                ny /= length;
                nz /= length;
            }
            // All three vertices of the triangle share the same flat normal.
            for (int vertex = 0; vertex < 3; vertex++) {
                int index = i + vertex * 3;
                normals[index] = nx;
                normals[index + 1] = ny;
                normals[index + 2] = nz;
            }
        }
        return normals;
    }

    private static float[] floats(JsonArray values) {
        float[] result = new float[values.size()];
        for (int i = 0; i < values.size(); i++) {
            // Each element must be a JSON number, or getAsFloat throws.
            result[i] = values.get(i).getAsFloat();
        }
        return result;
    }

    private record Mesh(float[] positions, float[] normals, float[] uvs) {
    }
}
