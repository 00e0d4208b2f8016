// Obfuscated names of the Play services Tasks types that DispatchingHolder implements and reads:
// each is the real Tasks type (the stand-in in stubs/).
package O3

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

typealias d_2 = OnFailureListener
typealias e_2 = OnCanceledListener
typealias f_2 = OnSuccessListener<Any?>
typealias g_2 = OnCompleteListener<Any?>
typealias j_2 = Task<Any?>

/** The task implementation (the one Task class of the stand-in). */
typealias t_2 = Task<Any?>

/** The task a TaskCompletionSource starts with. */
fun t_2(): Task<Any?> = Task(null, null)
