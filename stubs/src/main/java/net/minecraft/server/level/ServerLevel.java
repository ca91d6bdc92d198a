// Stand-in for Minecraft's ServerLevel: keeps a record of each particle batch sent to the players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record ParticleBatch(ParticleOptions options, double x, double y, double z, int count,
                                double xSpread, double ySpread, double zSpread, double speed) {
    }

    private final List<ParticleBatch> sentParticles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /**
     * Records the batch; Minecraft instead sends it to each player and returns their count.
     */
    public void m_8767_(ParticleOptions options, double x, double y, double z, int count,
                        double xSpread, double ySpread, double zSpread, double speed) {
        sentParticles.add(new ParticleBatch(options, x, y, z, count, xSpread, ySpread, zSpread, speed));
    }

    public List<ParticleBatch> getSentParticles() {
        return sentParticles;
    }
}
