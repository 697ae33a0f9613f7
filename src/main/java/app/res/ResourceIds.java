/*
 * Defines a non-instantiable-by-subclass holder for one fixed integer identifier constant.
 */
package app.res;

public final class ResourceIds {
  public static final int view_tree_saved_state_registry_owner = 2131231252;
}
