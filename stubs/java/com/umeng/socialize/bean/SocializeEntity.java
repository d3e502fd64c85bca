// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves here.
// The entity a share reports back with; it carries nothing here.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
