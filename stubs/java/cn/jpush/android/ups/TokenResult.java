// Stand-in for JPush (not served; plain stand-in): the result of turning push on or off (never produced here).
package cn.jpush.android.ups;

public class TokenResult {
}
