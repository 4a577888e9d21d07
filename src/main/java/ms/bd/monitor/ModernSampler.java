/*
 * A Sampler that adds nothing, so it handles commands exactly as Sampler does.
 */
package ms.bd.monitor;

final class ModernSampler extends Sampler {
}
