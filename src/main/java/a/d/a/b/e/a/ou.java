/*
 * Builds and links the objects an ad-loading component needs, using the Mobile Ads classes it
 * imports. The constructor stores the modules it receives and fills about two hundred iv1 fields.
 * Each field is built from those modules, from fields set earlier, or from the parent component
 * h2, so the assignment order follows the dependencies. b() reads current values from these fields
 * through get(), builds the listener list, loader, requester, setting handlers, renderer and
 * thirty signal sources directly, and passes them to one factory call. a() wraps this object, a
 * delegate and a session in a new nu, and c(), d() and e() derive values from the shared P and j
 * fields.
 */
package a.d.a.b.e.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.internal.ads.zzazz;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ou extends s90 {

  /**
   * Parent component. Its iv1 fields (G, k, l, s, I, K and others) are read both while the
   * constructor wires this object and on every b() call.
   */
  public final cu h2;

  public final u00 a_5;

  public final pk0 b;

  public final h20 c;

  public final b91 d;

  public final b81 e;

  public final u61 f;

  public final y51 g;

  public final j60 h;

  public iv1<String> i;

  /**
   * Shared root for k, l and T, and for d() and e(). Because it is built early, everything that
   * needs it must be assigned after it.
   */
  public iv1<z81> j;

  public iv1<Context> k;

  public iv1<jj> l;

  public iv1<u81> m;

  public iv1<z70<b30>> n;

  public iv1<String> o;

  public iv1<String> p;

  public iv1<p72> q;

  public iv1<u61> r;

  public iv1<ti0> s;

  public iv1<z70<b30>> t;

  public iv1<yj0> u;

  public iv1<qj0> v;

  public iv1<z70<b30>> w;

  public iv1<yk0> x;

  public iv1<Set<z70<b30>>> y;

  public iv1<Set<z70<b30>>> z;

  public iv1<mj0> A;

  public iv1<mj0> B;

  /**
   * Map from the two mb1 keys SIGNALS and RENDERER to the mj0 providers A and B; D combines it
   * with q.
   */
  public iv1<Map<mb1, mj0>> C;

  public iv1<kj0> D;

  public iv1<Set<z70<wb1>>> E;

  /**
   * Raw-typed set holding only vj0.a, fed into G together with u and h2.h.
   */
  public iv1 F;

  public iv1<fk0> G;

  public iv1<z70<wb1>> H;

  public iv1<Set<z70<wb1>>> I;

  public iv1<ro0> J;

  public iv1<so0> K;

  public iv1<z70<wb1>> L;

  public iv1<Set<z70<wb1>>> M;

  public iv1 N;

  public iv1<pb1> O;

  public iv1<Context> P;

  public iv1<ApplicationInfo> Q;

  public iv1<PackageInfo> R;

  public iv1<sg1<String>> S;

  public iv1<mj> T;

  public iv1<f81> U;

  public iv1<zi> V;

  public iv1<z00> W;

  public iv1<String> X;

  public iv1<hy0> Y;

  public iv1<lx0> Z;

  public iv1<gx0> a0;

  public iv1<Set<String>> b0;

  public iv1<q01> c0;

  public iv1<tx0> d0;

  public iv1<qz0> e0;

  public iv1 f0;

  public iv1<Bundle> g0;

  public iv1<z01> h0;

  public iv1<kz0> i0;

  public iv1<t01> j0;

  public iv1<f11> k0;

  public iv1<z11> l0;

  public iv1<yx0> m0;

  public iv1<qy0> n0;

  public iv1<sg1<String>> o0;

  public iv1<ix0> p0;

  public iv1<s11> q0;

  public iv1<t21> r0;

  public iv1<zz0> s0;

  public iv1<o11> t0;

  public iv1<uz0> u0;

  public iv1<d01> v0;

  public iv1<dy0> w0;

  public iv1<hz0> x0;

  public iv1<ru0> y0;

  public iv1<j11> z0;

  public iv1<ky0> A0;

  public iv1<a21> B0;

  public iv1<y51> C0;

  public iv1<wy0> D0;

  public iv1<d11> E0;

  /**
   * The thirty signal-source providers gathered in the constructor; b() builds the same thirty
   * sources directly as objects instead of reading this field.
   */
  public iv1<Set<j21<? extends g21<Bundle>>>> F0;

  public iv1<i21<Bundle>> G0;

  public iv1<a20> H0;

  public iv1<jo0> I0;

  public iv1<lo0> J0;

  public iv1<uo0> K0;

  public iv1<po0> L0;

  public iv1<z70<b30>> M0;

  public iv1<Set<z70<b30>>> N0;

  public iv1<z20> O0;

  public iv1<z70<l50>> P0;

  public iv1<s10> Q0;

  public iv1<z70<l50>> R0;

  public iv1<z70<l50>> S0;

  public iv1 T0;

  public iv1<z70<l50>> U0;

  public iv1<ln0> V0;

  public iv1<tv> W0;

  public iv1<gs0> X0;

  public iv1<es0> Y0;

  public iv1<z71> Z0;

  public iv1<zb1> a1;

  /**
   * Provider made from this very instance by bv1.a(this); c1, f1, j1, l1 and n1 take it, so those
   * renderers can reach back into this object.
   */
  public iv1<s90> b1;

  public iv1<dr0> c1;

  public iv1<kt0> d1;

  public iv1<fp0<w80>> e1;

  public iv1<zq0> f1;

  public iv1<ot0<w80, n81, pq0>> g1;

  public iv1<d50> h1;

  public iv1<zg0> i1;

  public iv1<rq0> j1;

  public iv1<q> k1;

  public iv1<ku0> l1;

  public iv1<du0<w80>> m1;

  public iv1<eq0> n1;

  public iv1<h20.a_2> o1;

  public iv1<gu0> p1;

  public iv1<j60> q1;

  public iv1<as0> r1;

  /**
   * Six renderers keyed by name; t1 wraps this map in a uz, and b() passes t1's value to the
   * renderer.
   */
  public iv1<Map<String, fp0<w80>>> s1;

  public iv1<rz<w80>> t1;

  public iv1<z70<f60>> u1;

  public iv1<Set<z70<f60>>> v1;

  public iv1<w50> w1;

  public iv1<Set<z70<r30>>> x1;

  public iv1<Set<z70<r30>>> y1;

  public iv1<z70<v20>> z1;

  public iv1<Set<z70<v20>>> A1;

  public iv1<Set<z70<v20>>> B1;

  public iv1<r70> C1;

  public iv1<z70<v20>> D1;

  public iv1<z70<o30>> E1;

  public iv1<z70<o30>> F1;

  public iv1<Set<z70<o30>>> G1;

  public iv1<Set<z70<o30>>> H1;

  public iv1<Set<z70<a50>>> I1;

  public iv1<z70<s92>> J1;

  public iv1<z70<s92>> K1;

  public iv1<Set<z70<s92>>> L1;

  public iv1<Set<z70<s92>>> M1;

  public iv1<Set<z70<e80>>> N1;

  public iv1<z70<l40>> O1;

  public iv1<z70<l40>> P1;

  public iv1<z70<l40>> Q1;

  public iv1<Set<z70<l40>>> R1;

  public iv1<Set<z70<l40>>> S1;

  public iv1<Set<z70<l40>>> T1;

  public iv1<z70<l40>> U1;

  public iv1<Set<z70<AppEventListener>>> V1;

  public iv1<Set<z70<AppEventListener>>> W1;

  public iv1<Set<z70<AppEventListener>>> X1;

  public iv1<v50> Y1;

  public iv1<Set<z70<zzo>>> Z1;

  public iv1<Set<z70<VideoController.VideoLifecycleCallbacks>>> a2;

  public iv1<Set<z70<k30>>> b2;

  public iv1<Set<z70<AdMetadataListener>>> c2;

  public iv1<Set<z70<AdMetadataListener>>> d2;

  public iv1<k40> e2;

  public iv1<Set<z70<c52>>> f2;

  public iv1<Set<z70<p50>>> g2;

  /**
   * storageModule, networkModule and moduleDelegate are used only inside this constructor and are
   * not kept in fields. Every line reads only modules or fields assigned above it; moving a line
   * above a field it reads would pass that field's default null into the factory.
   */
  public ou(cu component, u00 dataModule, s81 storageModule, u10 networkModule, pk0 keyModule, j60 requestModule, h20 appInfoHolder, b91 contextModule, gu0 moduleDelegate, b81 clockModule, u61 settingsModule, y51 deviceModule, bu matchInfoModule) {
    this.h2 = component;
    this.a_5 = dataModule;
    this.b = keyModule;
    this.c = appInfoHolder;
    this.d = contextModule;
    this.e = clockModule;
    this.f = settingsModule;
    this.g = deviceModule;
    this.h = requestModule;
    // i is derived only from appInfoHolder; j and k0 depend on it, so it must come first.
    this.i = new i20(appInfoHolder);
    this.j = zu1.a(new d91(contextModule, this.h2.G, this.i));
    this.k = new c91(contextModule, this.j);
    this.l = new f91(contextModule, this.j);
    this.m = zu1.a(new t81(this.k, this.l));
    this.n = new r81(storageModule, this.m);
    this.o = new bm0(this.k);
    this.p = zu1.a(fm0.a);
    this.q = zu1.a(hi0.a(this.h2.k, this.o, this.h2.l, w90.a, this.p));
    // r wraps settingsModule through bv1.b and later feeds s and l0, which reach the same settings
    // through a provider rather than the raw module.
    this.r = bv1.b(settingsModule);
    this.s = zu1.a(new aj0(this.q, this.r));
    this.t = zu1.a(new ji0(this.s, (iv1) ra1.a));
    this.u = zu1.a(new xj0(this.h2.s));
    this.v = zu1.a(new pj0(this.u, this.h2.s));
    this.w = zu1.a(new rj0(this.v, (iv1) ra1.a));
    this.x = zu1.a(new xk0(this.h2.H, this.h2.y));
    this.y = new rk0(keyModule, this.x, (iv1) ra1.a);
    this.z = new t60(requestModule);
    this.A = zu1.a(pi0.a);
    this.B = zu1.a(ri0.a);

    // Each map entry is null-checked before it is put into the builder's map.
    cv1 stageMapBuilder = av1.a(2);
    a.d.a.b.b.i.e_2.M0(mb1.SIGNALS, "key");
    a.d.a.b.b.i.e_2.M0(this.A, "provider");
    stageMapBuilder.a_5.put(mb1.SIGNALS, this.A);
    a.d.a.b.b.i.e_2.M0(mb1.RENDERER, "key");
    a.d.a.b.b.i.e_2.M0(this.B, "provider");
    stageMapBuilder.a_5.put(mb1.RENDERER, this.B);
    this.C = stageMapBuilder.a();

    this.D = new lj0(this.q, this.C);
    this.E = zu1.a(new ui0((iv1) ra1.a, this.D));

    // The two arguments of fv1.a give the sizes of the builder's two parts: here one single
    // provider and no set providers.
    hv1 singleSetBuilder = fv1.a(1, 0);
    singleSetBuilder.a.add(vj0.a);
    this.F = singleSetBuilder.a();

    // G takes u, the one-entry set F and h2.h; H then pairs G with ra1.a, the same pairing many
    // listener fields use.
    this.G = zu1.a(new hk0(this.u, this.F, this.h2.h));
    this.H = zu1.a(new tj0(this.G, (iv1) ra1.a));
    this.I = new vk0(keyModule, this.x, (iv1) ra1.a);
    this.J = zu1.a(to0.a);
    this.K = new vo0(this.J);
    this.L = zu1.a(new go0(this.K, (iv1) ra1.a));

    // Field "a" of the set builder holds single providers, field "b" holds set providers.
    hv1 stageListenerSetBuilder = fv1.a(2, 2);
    stageListenerSetBuilder.b.add(this.E);
    stageListenerSetBuilder.a.add(this.H);
    stageListenerSetBuilder.b.add(this.I);
    stageListenerSetBuilder.a.add(this.L);
    // M merges two single providers (H, L) with two set providers (E, I), matching fv1.a(2, 2); N
    // and then O are built on top of it.
    this.M = stageListenerSetBuilder.a();

    this.N = new yb1(this.M);
    this.O = zu1.a(new ub1(ra1.a, this.h2.f, this.N));
    this.P = zu1.a(new k20(appInfoHolder, this.k));
    this.Q = new wl0(this.P);
    // R combines P with Q; j0 and b() both read R for the package data.
    this.R = zu1.a(new cm0(this.P, this.Q));
    this.S = zu1.a(new ul0(this.O, this.P));
    this.T = new a91(contextModule, this.j);
    this.U = new o20(appInfoHolder);
    this.V = zu1.a(new a10(this.h2.h, this.l, this.U));
    this.W = zu1.a(new c10(this.h2.h, this.V));
    this.X = new m20(appInfoHolder, this.W);
    // Y gathers X, W, m, U and h2.p; b() later builds the same hy0 by hand from W, h2.p and m.
    this.Y = jy0.a(this.X, this.h2.p, this.W, this.m, this.U);
    this.Z = new nx0(this.h2.K, this.U, this.k, this.h2.D);
    this.a0 = new fx0(this.U);

    hv1 stringSetBuilder = fv1.a(1, 0);
    stringSetBuilder.a.add(y90.a);
    this.b0 = stringSetBuilder.a();

    this.c0 = new s01(this.h2.I, this.k, this.b0);
    this.d0 = new wx0(this.X, this.h2.I, this.h2.j);
    this.e0 = new sz0(this.P, ra1.a);
    this.f0 = new sx0(this.b0);
    this.g0 = new j20(appInfoHolder);
    this.h0 = new b11(ra1.a, this.g0);
    this.i0 = new oz0(this.k, ra1.a);
    this.j0 = new x01(this.Q, this.R);
    this.k0 = new h11(this.h2.k, this.i);
    this.l0 = new b21(this.r);
    this.m0 = new ay0(ra1.a, this.U);
    this.n0 = new sy0(ra1.a, this.k);
    this.o0 = zu1.a(new vl0(this.h2.z, this.k, ra1.a));
    this.p0 = new jx0(this.o0, (iv1) ra1.a);
    this.q0 = new u11(ra1.a, this.k, this.h2.l);
    this.r0 = new v21(ra1.a, this.k);
    this.s0 = new b01(ra1.a);
    this.t0 = new q11(this.h2.v, ra1.a, this.k);
    this.u0 = new xz0(ra1.a);
    this.v0 = new f01(ra1.a, this.h2.N);
    this.w0 = new ey0((iv1) ra1.a, this.h2.D);
    this.x0 = lz0.a(this.h2.F, this.h2.f, this.T, this.Q, this.U);
    this.y0 = zu1.a(new qu0(this.h2.j));
    this.z0 = m11.a(ra1.a, this.h2.f, y90.a, this.h2.n, this.P, this.U, this.y0);
    this.A0 = new oy0(this.k, this.h2.f, (iv1) ra1.a);
    this.B0 = new h21(ra1.a, this.k);
    this.C0 = bv1.b(deviceModule);
    this.D0 = new yy0(this.C0);
    this.E0 = new c11(this.p);

    // Thirty single providers, no sets, matching fv1.a(30, 0). Two entries, h2.K and h2.M, come
    // straight from the parent component, and the order here is the order b() rebuilds as its list
    // of sources.
    hv1 signalSourceSetBuilder = fv1.a(30, 0);
    signalSourceSetBuilder.a.add(this.Y);
    signalSourceSetBuilder.a.add(this.Z);
    signalSourceSetBuilder.a.add(this.a0);
    signalSourceSetBuilder.a.add(this.c0);
    signalSourceSetBuilder.a.add(this.d0);
    signalSourceSetBuilder.a.add(this.e0);
    signalSourceSetBuilder.a.add(this.f0);
    signalSourceSetBuilder.a.add(this.h0);
    signalSourceSetBuilder.a.add(this.i0);
    signalSourceSetBuilder.a.add(this.j0);
    signalSourceSetBuilder.a.add(this.k0);
    signalSourceSetBuilder.a.add(this.l0);
    signalSourceSetBuilder.a.add(this.m0);
    signalSourceSetBuilder.a.add(this.n0);
    signalSourceSetBuilder.a.add(this.p0);
    signalSourceSetBuilder.a.add(this.q0);
    signalSourceSetBuilder.a.add(this.h2.K);
    signalSourceSetBuilder.a.add(this.r0);
    signalSourceSetBuilder.a.add(this.h2.M);
    signalSourceSetBuilder.a.add(this.s0);
    signalSourceSetBuilder.a.add(this.t0);
    signalSourceSetBuilder.a.add(this.u0);
    signalSourceSetBuilder.a.add(this.v0);
    signalSourceSetBuilder.a.add(this.w0);
    signalSourceSetBuilder.a.add(this.x0);
    signalSourceSetBuilder.a.add(this.z0);
    signalSourceSetBuilder.a.add(this.A0);
    signalSourceSetBuilder.a.add(this.B0);
    signalSourceSetBuilder.a.add(this.D0);
    signalSourceSetBuilder.a.add(this.E0);
    this.F0 = signalSourceSetBuilder.a();

    // G0 joins the executor ra1.a with the thirty providers of F0, just as b() joins oa1.a() with
    // its thirty source objects.
    this.G0 = new n21<>((iv1) ra1.a, this.F0);
    // H0 takes ten inputs in a fixed order ending with G0; b() builds the a20 it produces from the
    // matching ten values in the same order.
    this.H0 = c20.a(this.O, this.h2.l, this.Q, this.o, yl0.a, this.R, this.S, this.T, this.p, this.G0);
    this.I0 = new io0(this.k);
    this.J0 = new mo0(this.I0, this.h2.g);
    this.K0 = new zo0(this.k, this.H0, this.J, this.J0);
    this.L0 = zu1.a(new oo0(this.K0));
    this.M0 = zu1.a(new eo0(this.L0, (iv1) ra1.a));

    // Four single providers (n, t, w, M0) and two set providers (y, z), which is why the sizes are
    // 4 and 2; O0 wraps the result via n60.
    hv1 mixedListenerSetBuilder = fv1.a(4, 2);
    mixedListenerSetBuilder.a.add(this.n);
    mixedListenerSetBuilder.a.add(this.t);
    mixedListenerSetBuilder.a.add(this.w);
    mixedListenerSetBuilder.b.add(this.y);
    mixedListenerSetBuilder.b.add(this.z);
    mixedListenerSetBuilder.a.add(this.M0);
    this.N0 = mixedListenerSetBuilder.a();

    this.O0 = zu1.a(new n60(requestModule, this.N0));
    this.P0 = zu1.a(new ni0(this.s, (iv1) ra1.a));
    this.Q0 = zu1.a(r10.a(this.k, this.U, this.h2.l, this.T, this.h2.u));
    this.R0 = zu1.a(new t10(networkModule, this.Q0));
    this.S0 = zu1.a(new sj0(this.v, (iv1) ra1.a));
    this.T0 = new an0(this.k, this.h2.v);
    this.U0 = zu1.a(new xl0(this.T0, (iv1) ra1.a));
    this.V0 = ao0.a(this.h2.k, this.h2.d, au.a, this.h2.O, this.h2.P, this.h2.Q);
    this.W0 = zu1.a(new wv(this.T));
    this.X0 = new is0(this.h2.R, this.h2.i, this.h2.S);
    this.Y0 = zu1.a(new k70(requestModule, this.h2.h, this.X0));
    this.Z0 = new l20(appInfoHolder);
    // a1 draws on Y0, X, P, Z0 and several parent fields, so it must follow all of them.
    this.a1 =
        zu1.a(
            bc1.a(
                (iv1) ra1.a,
                this.h2.r,
                this.Y0,
                this.h2.l,
                this.X,
                this.h2.p,
                this.P,
                this.Z0,
                this.h2.h,
                this.h2.z));
    // Built from this before the constructor finishes, so anything that calls get() on b1 during
    // construction would see a partly filled object; the fields that take b1 only store it here.
    this.b1 = bv1.a(this);
    this.c1 = new er0(this.P, this.b1);
    this.d1 = new nt0(this.y0);
    this.e1 = new x90(this.O, this.h2.I, this.c1, this.d1);
    this.f1 = new br0(this.P, this.h2.l, this.b1, (iv1) ra1.a);
    this.g1 = new st0<>(this.O, (iv1) this.h2.I, (iv1) this.h2.T, this.f1);
    this.h1 = new z10(this.h2.X);
    this.i1 =
        zu1.a(
            oh0.a(
                iv.a,
                this.P,
                this.U,
                this.h2.z,
                this.h2.l,
                this.h2.A,
                this.q,
                this.h1,
                x80.a));
    this.j1 = new xq0(this.P, this.h2.l, this.U, this.h2.d, this.b1, this.i1);
    this.k1 = new ju0(moduleDelegate);
    this.l1 = new ou0(this.P, this.b1);
    this.m1 = new hu0<>(this.O, (iv1) this.h2.I, this.k1, this.l1);
    this.n1 = new jq0(this.P, this.h2.d, this.b1, this.h2.N);
    this.o1 = new n20(appInfoHolder);
    this.p1 = new iu0(moduleDelegate);
    this.q1 = new g70(requestModule);
    this.r1 = new ds0(this.h2.y, this.o1, this.p1, this.q1);

    // Renderers by name; each entry is null-checked before it is put into the builder's map.
    cv1 rendererMapBuilder = av1.a(6);
    // Each q call gets the key and provider with their labels, then the map and the same pair
    // again: the same checks and put that are written out separately for RecursiveRenderer below.
    a.b.a.a.a_2.q("RtbRendererInterstitial", "key", this.e1, "provider", rendererMapBuilder.a_5, "RtbRendererInterstitial", this.e1);
    a.b.a.a.a_2.q("ThirdPartyRenderer", "key", this.g1, "provider", rendererMapBuilder.a_5, "ThirdPartyRenderer", this.g1);
    a.b.a.a.a_2.q("FirstPartyRenderer", "key", this.j1, "provider", rendererMapBuilder.a_5, "FirstPartyRenderer", this.j1);
    a.b.a.a.a_2.q("CustomRenderer", "key", this.m1, "provider", rendererMapBuilder.a_5, "CustomRenderer", this.m1);
    a.b.a.a.a_2.q("CustomTabsRenderer", "key", this.n1, "provider", rendererMapBuilder.a_5, "CustomTabsRenderer", this.n1);
    a.d.a.b.b.i.e_2.M0("RecursiveRenderer", "key");
    a.d.a.b.b.i.e_2.M0(this.r1, "provider");
    rendererMapBuilder.a_5.put("RecursiveRenderer", this.r1);
    // Holds six entries, which is the size given to av1.a(6); adding a renderer means raising that
    // count too.
    this.s1 = rendererMapBuilder.a();

    this.t1 = zu1.a(new uz<>(this.s1));
    this.u1 = zu1.a(new li0(this.s, (iv1) ra1.a));

    hv1 singleListenerSetBuilder = fv1.a(1, 0);
    singleListenerSetBuilder.a.add(this.u1);
    this.v1 = singleListenerSetBuilder.a();

    // w1 aggregates the one-element set v1, which holds only u1.
    this.w1 = zu1.a(new g60(this.v1));
    this.x1 = new qk0(keyModule, this.x, (iv1) ra1.a);
    this.y1 = new m60(requestModule);
    this.z1 = new w00(dataModule, this.W);
    this.A1 = new ok0(keyModule, this.x, (iv1) ra1.a);
    this.B1 = new u60(requestModule);
    this.C1 = zu1.a(t70.a);
    this.D1 = new u90(this.C1);
    this.E1 = new v00(dataModule, this.W);
    this.F1 = zu1.a(new mi0(this.s, (iv1) ra1.a));
    this.G1 = new wk0(keyModule, this.x, (iv1) ra1.a);
    this.H1 = new v60(requestModule);
    this.I1 = new y60(requestModule);
    this.J1 = new t00(dataModule, this.W);
    this.K1 = zu1.a(new ki0(this.s, (iv1) ra1.a));
    this.L1 = new tk0(keyModule, this.x, (iv1) ra1.a);
    this.M1 = new q60(requestModule);
    this.N1 = new i70(requestModule);
    this.O1 = zu1.a(new y00(dataModule, this.W));
    this.P1 = zu1.a(new oi0(this.s, (iv1) ra1.a));
    this.Q1 = zu1.a(new uj0(this.v, (iv1) ra1.a));
    this.R1 = new sk0(keyModule, this.x, (iv1) ra1.a);
    this.S1 = new x60(requestModule);
    this.T1 = new p60(requestModule);
    this.U1 = zu1.a(new ho0(this.L0, (iv1) ra1.a));
    this.V1 = new uk0(keyModule, this.x, (iv1) ra1.a);
    this.W1 = new h70(requestModule);

    // No single providers and two set providers, so the sizes are 0 and 2; X1 merges the sets from
    // V1 and W1.
    hv1 appEventListenerSetBuilder = fv1.a(0, 2);
    appEventListenerSetBuilder.b.add(this.V1);
    appEventListenerSetBuilder.b.add(this.W1);
    this.X1 = appEventListenerSetBuilder.a();

    this.Y1 = zu1.a(new x50(this.X1));
    this.Z1 = new o60(requestModule);
    this.a2 = new n70(requestModule);
    this.b2 = new s60(requestModule);
    this.c2 = new w60(requestModule);

    // A builder with only one set provider, c2; d2 feeds e2 via m40.
    hv1 adMetadataListenerSetBuilder = fv1.a(0, 1);
    adMetadataListenerSetBuilder.b.add(this.c2);
    this.d2 = adMetadataListenerSetBuilder.a();

    this.e2 = zu1.a(new m40(this.d2));
    this.f2 = new j70(requestModule);
    this.g2 = new r60(requestModule);
  }

  @Override
  public final y80 a(g00 moduleDelegate, b90 session) {
    return new nu(this, moduleDelegate, session, null);
  }

  /**
   * Each call builds fresh objects for the loader, requester, handlers and signal sources, while
   * values such as O, P, W and R come from get() on the stored fields. The result is assembled by
   * e_2.v0 from eleven arguments.
   */
  @Override
  public final o00<w80> b() {
    // Sized for six entries: five go in through a() and the one from x combined with oa1.a() goes
    // in through b().
    qe1 listenerBuilder = re1.w(6);
    listenerBuilder.a(a.d.a.b.b.i.e_2.w0(a_5, W.get()));
    listenerBuilder.a(P0.get());
    listenerBuilder.a(R0.get());
    listenerBuilder.a(S0.get());
    listenerBuilder.b(a.d.a.b.b.i.e_2.Y0(x.get(), oa1.a()));
    listenerBuilder.a(U0.get());
    re1 listeners = listenerBuilder.e();
    // The loader wraps the listener list in a g50 and takes device info from o20 over c, an ol0
    // built from P's value and a lazy handle on V0, the parent's h2.f, and J.
    gm0 adLoader =
        a.d.a.b.b.i.e_2.x0(
            new g50(listeners),
            o20.a(this.c),
            new ol0(a.d.a.b.b.i.e_2.N1(), oa1.a(), a.d.a.b.b.i.e_2.r2(P.get()), zu1.b(V0)),
            oa1.a(),
            h2.f.get(),
            J.get());
    // Uses d() for the context and o20.a(this.c) for device info; deviceInfo just below is a
    // separate o20.a call on the same holder.
    mm0 adRequester = new mm0(d(), st.a(h2.c), o20.a(this.c), oa1.a());
    f81 deviceInfo = o20.a(this.c);
    pb1 executor = O.get();
    yv cookieSetter = new yv(P.get());
    zv browserRenderSetter = new zv(h2.N.get());
    bw settingStore = new bw(e());
    uv contentUrlOptOut = W0.get();
    // Arguments alternate name and handler, giving five pairs. storeSetting and
    // contentVerticalOptedOutSetting each receive a separate e() call.
    rv settingHandlers =
        new rv(
            ne1.a(
                "setCookie", cookieSetter,
                "setRenderInBrowser", browserRenderSetter,
                "storeSetting", settingStore,
                "contentUrlOptedOutSetting", contentUrlOptOut,
                "contentVerticalOptedOutSetting", new vv(e())));
    // The renderer combines executor O with Y0, the listener aggregate O0, a1 and the renderer map
    // from t1, which is where the six named renderers reach rendering.
    ks0 renderer =
        a.d.a.b.b.i.e_2.y0(O.get(), Y0.get(), O0.get(), a1.get(), t1.get(), oa1.a(), h2.f.get());
    w50 listenerAggregate = w1.get();
    b81 clockModule = this.e;
    // Both this object and ol0 take zu1.b(V0) rather than V0.get(), so V0 is handed over as a
    // handle instead of being resolved here.
    cn0 contextSignals = new cn0(oa1.a(), new vm0(kt.a(h2.c)), zu1.b(V0));
    pb1 pingExecutor = O.get();
    zzazz versionInfo = st.a(h2.c);
    ApplicationInfo applicationInfo = c();
    String packageName = d().getPackageName();
    // The package name is checked for null with the same M0 helper used on the map keys, before it
    // reaches a20.
    a.d.a.b.b.i.e_2.M0(packageName, "Cannot return null from a non-@Nullable @Provides method");
    List<String> list = zl0.a();
    PackageInfo packageInfo = R.get();
    uu1 lazyStrings = zu1.b(S);
    mj adSettings = e();
    String userAgent = p.get();
    rg1 signalExecutor = oa1.a();
    hy0 headerSource = new hy0(m20.a(W.get()), h2.p.get(), W.get(), m.get(), o20.a(this.c));
    lx0 envSource = new lx0(h2.K.get(), o20.a(this.c), d(), h2.D.get());
    gx0 extSource = new gx0(o20.a(this.c));
    q01 localeSource = new q01(h2.I.get(), d(), new bf1<>(v90.a()));
    tx0 networkSource = new tx0(m20.a(W.get()), h2.I.get(), h2.j.get());
    qz0 screenSource = new qz0(P.get(), oa1.a());
    // Together with the six named sources before it, the array holds thirty sources in the same
    // order and types as the providers placed in F0. For example, sources[5] is a z11, as l0
    // provides, and sources[22] is a wy0 built from deviceModule, as D0 is.
    j21[] sources = new j21[24];
    sources[0] = new qx0(new bf1<>(v90.a()));
    sources[1] = new z01(oa1.a(), this.c.c);
    sources[2] = new kz0(d(), oa1.a());
    sources[3] = new t01(c(), R.get());
    sources[4] = new f11(kt.a(h2.c), this.c.d);
    sources[5] = new z11(this.f);
    sources[6] = new yx0(oa1.a(), o20.a(this.c));
    sources[7] = new qy0(oa1.a(), d());
    sources[8] = new ix0(o0.get(), oa1.a());
    sources[9] = new s11(oa1.a(), d(), st.a(h2.c));
    // The two parent-owned sources, h2.K and h2.M, are taken as shared instances through get(),
    // while the others are created new on each call.
    sources[10] = h2.K.get();
    sources[11] = new t21(oa1.a(), d());
    sources[12] = h2.M.get();
    sources[13] = new zz0(oa1.a());
    sources[14] = new o11(h2.v.get(), oa1.a(), d());
    sources[15] = new uz0(oa1.a());
    sources[16] = new d01(oa1.a(), h2.N.get());
    sources[17] = new dy0(oa1.a(), h2.D.get());
    sources[18] = new hz0(vu.a(h2.b), h2.f.get(), e(), c(), o20.a(this.c));
    sources[19] = new j11(oa1.a(), h2.f.get(), v90.a(), h2.n.get(), P.get(), o20.a(this.c), y0.get());
    sources[20] = new ky0(d(), h2.f.get(), oa1.a());
    sources[21] = new a21(oa1.a(), d());
    sources[22] = new wy0(this.g);
    sources[23] = new d11(p.get());
    // re1.m takes the six named sources followed by the array, so the list keeps the order of the
    // constructor's set: hy0, lx0, gx0, q01, tx0, qz0, then sources[0] to sources[23].
    re1 signalSources = re1.m(headerSource, envSource, extSource, localeSource, networkSource, screenSource, sources);
    i21 signals = new i21<>(signalExecutor, signalSources);
    // The tenth argument, a20, follows H0's order: executor, version info, ApplicationInfo,
    // package name, string list, PackageInfo, the handle on S, mj, the string from p, and the
    // combined signals.
    return a.d.a.b.b.i.e_2.v0(
        adLoader,
        adRequester,
        deviceInfo,
        executor,
        settingHandlers,
        renderer,
        listenerAggregate,
        clockModule,
        contextSignals,
        new a20(pingExecutor, versionInfo, applicationInfo, packageName, list, packageInfo, lazyStrings, adSettings, userAgent, signals),
        oa1.a());
  }

  /**
   * Applies the same wl0 step to P's value that Q is built on, so callers get ApplicationInfo
   * without going through Q.
   */
  public final ApplicationInfo c() {
    return wl0.a(P.get());
  }

  /**
   * Applies c91 to j's value, the same step k wraps around j, so the Context comes from the shared
   * j object.
   */
  public final Context d() {
    return c91.a(j.get());
  }

  /**
   * Applies a91 to j's value, the same step T wraps around j. Each call makes a new a91.a call,
   * which is why b() calls it several times.
   */
  public final mj e() {
    return a91.a(j.get());
  }
}
