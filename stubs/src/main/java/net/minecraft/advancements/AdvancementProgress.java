// Stand-in for Minecraft's AdvancementProgress (1.21.1): which criteria a player has completed.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private List<List<String>> requirements = List.of();
    /**
     * Only criterion names are kept here, while the real class records when each criterion was
     * completed.
     */
    private final Set<String> completed = new LinkedHashSet<>();

    public void update(List<List<String>> requirements) {
        this.requirements = requirements;
        completed.retainAll(criteria());
    }

    private Set<String> criteria() {
        Set<String> names = new LinkedHashSet<>();
        requirements.forEach(names::addAll);
        return names;
    }

    public boolean isDone() {
        return !requirements.isEmpty() && requirements.stream().allMatch(group -> group.stream().anyMatch(completed::contains));
    }

    public boolean grantProgress(String criterion) {
        return criteria().contains(criterion) && completed.add(criterion);
    }

    public Iterable<String> getRemainingCriteria() {
        Set<String> remaining = criteria();
        remaining.removeAll(completed);
        return remaining;
    }

}
