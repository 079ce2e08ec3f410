/*
 * A members-free interface for ServersFragment-related types.
 */
package com.belvevio.global.nav_fragments;

public interface ServersMarker {}
