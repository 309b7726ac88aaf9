/* Stand-in for the MelreRia edge engine's log sink. */
package com.zxzl.edge.melreria;

public class EdgeLogCli {
}
