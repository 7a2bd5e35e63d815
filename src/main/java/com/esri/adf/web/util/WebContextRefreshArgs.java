package com.esri.adf.web.util;

/**
 * Defines argument strings that describe why a web context refresh was triggered.
 */
public interface WebContextRefreshArgs
{
    /// Refresh was triggered because the resource has been moved.
    public static final String RESOURCE_MOVED   = "ResourceMoved";

    /// Refresh was triggered because the resource has been removed.
    public static final String RESOURCE_REMOVED = "ResourceRemoved";
}
