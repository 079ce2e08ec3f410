#!/usr/bin/perl
# Writes each library's R class (package from its AndroidManifest.xml) with the entries of its
# R.txt and the ids that aapt gave the app. Usage: libr.pl <app R.txt> <out dir> <aar dirs...>
use strict; use warnings;
my ($appr, $out, @aars) = @ARGV;
my %val;
open my $h, '<', $appr or die "$appr: $!";
while (<$h>) { chomp; if (/^(int(?:\[\])?) (\w+) (\w+) (.*)$/) { $val{"$2 $3"} = [$1, $4]; } }
close $h;
my %pkgs;
for my $d (@aars) {
  next unless -f "$d/R.txt" && -f "$d/AndroidManifest.xml";
  open my $m, '<', "$d/AndroidManifest.xml" or next; local $/; my $man = <$m>; close $m;
  my ($pkg) = $man =~ /package="([^"]+)"/ or next;
  next if $pkg eq 'com.belvevio.global';
  open my $r, '<', "$d/R.txt" or next; local $/ = "\n";
  while (<$r>) { $pkgs{$pkg}{"$1 $2"} = 1 if /^int(?:\[\])? (\w+) (\w+) /; }
  close $r;
}
for my $pkg (sort keys %pkgs) {
  my %types;
  for my $k (keys %{$pkgs{$pkg}}) { my ($t, $n) = split / /, $k; next unless $val{$k}; push @{$types{$t}}, $n; }
  (my $dir = $pkg) =~ s{\.}{/}g;
  $dir = "$out/$dir";
  system('mkdir', '-p', $dir);
  open my $w, '>', "$dir/R.java" or die;
  print $w "package $pkg;\n\npublic final class R {\n";
  for my $t (sort keys %types) {
    print $w "  public static final class $t {\n";
    for my $n (sort @{$types{$t}}) { my ($kind, $v) = @{$val{"$t $n"}}; print $w "    public static final $kind $n = $v;\n"; }
    print $w "  }\n";
  }
  print $w "}\n";
  close $w;
}
