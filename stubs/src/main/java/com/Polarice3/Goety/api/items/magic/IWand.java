// Stand-in for Goety's IWand.
package com.Polarice3.Goety.api.items.magic;

public interface IWand {
}
