/*
 * An empty interface that declares no constants or methods.
 */
package com.talveto.component.plugin.q360;

public interface Q360Constants {
}
