// Stands in for the speed-test library's TestingStatus (pk.farimarwat.speedtest, a JitPack library by
// farimarwat): the states a test goes through, as NetTestFragment2ViewModel and its collectors use them.
package pk.farimarwat.speedtest

sealed class TestingStatus {
    object Idle : TestingStatus()
    object Canceled : TestingStatus()
    data class Testing(val testing: Boolean, val testtype: String) : TestingStatus()
    data class Finished(val testtype: String) : TestingStatus()
    data class Error(val message: String) : TestingStatus()
}
