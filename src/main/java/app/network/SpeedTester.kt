package app.network

import java.net.Socket

/** The socket of a speed test's upload, in the role of JSpeedTest's task (whose socket is private). */
class SpeedTester(val socket: Socket)
