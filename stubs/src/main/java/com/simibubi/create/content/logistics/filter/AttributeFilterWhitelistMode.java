// Stand-in for Create's AttributeFilterWhitelistMode (6.0): any attribute, all attributes, or none of them.
package com.simibubi.create.content.logistics.filter;

public enum AttributeFilterWhitelistMode {
    WHITELIST_DISJ, WHITELIST_CONJ, BLACKLIST
}
