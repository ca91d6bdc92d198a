// Stand-in for the vehicle mod's DamageModifier: multiplier rules, each with an optional filter, applied to incoming damage.
package com.atsuishio.superbwarfare.entity.vehicle.damage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.damagesource.DamageSource;

public class DamageModifier {
    public record Rule(float multiplier, Predicate<DamageSource> filter) {
    }

    private final List<Rule> rules = new ArrayList<>();

    public DamageModifier addAll(List<Rule> added) {
        rules.addAll(added);
        return this;
    }

    public List<Rule> toList() {
        return List.copyOf(rules);
    }

    public DamageModifier multiply(float multiplier) {
        return multiply(multiplier, source -> true);
    }

    public DamageModifier multiply(float multiplier, Predicate<DamageSource> filter) {
        rules.add(new Rule(multiplier, filter));
        return this;
    }

    /** The amount after every rule that matches the source. */
    public float compute(DamageSource source, float amount) {
        for (Rule rule : rules) {
            if (rule.filter().test(source)) {
                amount *= rule.multiplier();
            }
        }
        return amount;
    }
}
