/*
 * Holder that pairs an x_2 lifecycle owner with a StateRegistryHolder, both stored as given.
 */
package app.compose;

import v4.StateRegistryHolder;

public final class OwnerPair {
	public final androidx.lifecycle.x_2 owner;
	public final StateRegistryHolder registry;

	public OwnerPair(androidx.lifecycle.x_2 owner, StateRegistryHolder registry) {
		this.owner = owner;
		this.registry = registry;
	}
}
